package com.handmark.pulltorefresh.library.emotylayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmptyLayoutTest {

    @Test
    public void coversTheListWithLoadingEmptyOrErrorUntilItHasRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ListView list = new ListView(activity);
        root.addView(list);
        activity.setContentView(root);

        EmptyLayout emptyLayout = new EmptyLayout(activity, list);
        emptyLayout.showLoading();
        shadowOf(Looper.getMainLooper()).idle();

        View cover = list.getEmptyView();
        ViewGroup states = (ViewGroup) ((ViewGroup) cover).getChildAt(0);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The EmptyView's children are, in order, the empty, loading and error views.
        assertEquals(View.VISIBLE, states.getChildAt(1).getVisibility());

        emptyLayout.stopLoading();
        emptyLayout.showEmpty();
        assertEquals(View.VISIBLE, states.getChildAt(0).getVisibility());
        assertEquals(View.GONE, states.getChildAt(1).getVisibility());

        emptyLayout.showError();
        assertEquals(View.GONE, states.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, states.getChildAt(2).getVisibility());

        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"row"}));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
    }

    /** A view built as XML inflation does, or on a context that is no Activity, shows each state. */
    @Test
    public void showsEachStateWhenBuiltFromXmlOrOnAContextThatIsNoActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (EmptyView view : new EmptyView[]{new EmptyView(activity, null),
                new EmptyView(new ContextThemeWrapper(activity, 0))}) {
            view.showEmpty();
            assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
            view.showError();
            assertEquals(View.VISIBLE, view.getChildAt(2).getVisibility());
            view.showLoading();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
            assertEquals(View.GONE, view.getChildAt(2).getVisibility());
        }
    }
}
