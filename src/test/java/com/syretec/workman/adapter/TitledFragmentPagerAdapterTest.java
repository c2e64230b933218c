/*
 * Checks that TitledFragmentPagerAdapter reports as many pages as getTitles returns and serves
 * those titles, while a ViewPager using it adds the fragments through the activity's support
 * fragment manager. The pager keeps only the current page and its neighbour attached at first, so
 * the third page is added only after the pager moves to it.
 */
package com.syretec.workman.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitledFragmentPagerAdapterTest {

    /**
     * Returns a bare TextView so each page has a view once attached; the test checks only whether
     * the fragment was added.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getActivity());
        }
    }

    @Test
    public void pagerShowsTheTitledFragmentsThroughTheSupportFragmentManager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The fragment pager adapters place and name their fragments by the container's id, so the
        // pager needs an id before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final Fragment[] pages = {new Page(), new Page(), new Page()};
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getFragment(int i) {
                return pages[i];
            }

            @Override
            public String[] getTitles() {
                return new String[]{"昨日", "本月", "上月"};
            }
        };

        pager.setAdapter(adapter);
        // The pager's fragment transactions run on the main looper, so it is idled before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        // The titles and the pages both number three, so the count of 3 holds whichever of them
        // the adapter counts.
        assertEquals(3, adapter.getCount());
        assertEquals("上月", adapter.getPageTitle(2));
        // With the default offscreen limit of one page, position 0 and its neighbour 1 are added
        // while 2 is left out.
        assertTrue(pages[0].isAdded() && pages[1].isAdded());
        assertFalse(pages[2].isAdded());
        // Selecting position 2 brings it within range, and the idle that follows commits its
        // transaction.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pages[2].isAdded());
    }
}
