/*
 * Builds each listed screen with the extra it reads and checks that one view from its own layout
 * is present, with one parameterized case per row of screens(). Each row gives the class, the
 * extra key, the extra value and a view id. FindFragment is a fragment, so it is added to a plain
 * FragmentActivity host instead of being started. The server is started before each case, since
 * screens may request data during setup.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.Backend;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.syretec.workman.R;
import com.syretec.workman.activity.FindFragment;
import com.syretec.workman.activity.found.RecommendProjectActivity;
import com.syretec.workman.activity.found.SelectProjectActivity;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.model.BeanWorkExperienceTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Each service and found screen opens with its layout: the binder finds every view it binds, and
 * a view of the screen's own layout is shown.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * Each case is named after its first column, the screen class.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // One BeanOrder is shared by every row that takes an order under "data".
        BeanOrder order = new BeanOrder("2016121600001");
        return Arrays.asList(new Object[][]{
                {CommentListActivity.class, "value", 1, R.id.pullToRefreshListView},
                {EditMoneyActivity.class, "data", order, R.id.et_price},
                {EditTimeActivity.class, "data", order, R.id.week},
                {MySellActivity.class, null, null, R.id.rg_catalog},
                {MyServiceListActivity.class, null, null, R.id.llt_hav},
                {MyServiceReasonActivity.class, "value", "审核未通过", R.id.tv_reason},
                {NoRefundActivity.class, "value", "2016121600001", R.id.rb_other},
                {OrderDetailActivity.class, "data", order, R.id.scrollView3},
                {ProjectCategoryActivity.class, null, null, R.id.tv_search},
                {ProjectDetailsActivity.class, "data", new BeanServiceProject(), R.id.view_pager},
                {RefundDetailActivity.class, "data", order, R.id.llt_content},
                {RefuseOrdersActivity.class, "data", order, R.id.rb4},
                {ReleaseChildActivity.class, "data", new BeanWorkExperienceTag(), R.id.tv_not_found},
                {ReleaseProjectActivity.class, null, null, R.id.rg_mode},
                {ReleaseSussActivity.class, null, null, R.id.llt_share},
                {ServiceCategorySearchActivity.class, null, null, R.id.search_result_list},
                {ServiceTimeActivity.class, "data", new ArrayList<>(), R.id.bt_save},
                {RecommendProjectActivity.class, "data", new BeanServiceProject(), R.id.item_msg},
                {SelectProjectActivity.class, "data", new BeanUserHelp(), R.id.recyclerview},
                {FindFragment.class, null, null, R.id.pullToRefreshListView},
        });
    }

    private final Class<?> screen;
    private final String key;
    private final Object extra;
    private final int viewId;

    /**
     * The runner passes each row's four values in column order.
     */
    public ServiceScreensTest(Class<?> screen, String key, Object extra, int viewId) {
        this.screen = screen;
        this.key = key;
        this.extra = extra;
        this.viewId = viewId;
    }

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }


    @Test
    @SuppressWarnings("unchecked")
    public void opensWithItsLayout() throws Exception {
        Activity activity;
        if (screen == FindFragment.class) {
            // The host is a bare FragmentActivity. commitNow attaches the fragment synchronously,
            // so its views exist before the lookup below.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FindFragment()).commitNow();
            activity = host;
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            // Integer and String extras use their own putExtra overloads, and any other non-null
            // value goes in as Serializable. A null value adds no extra.
            if (extra instanceof Integer) intent.putExtra(key, (Integer) extra);
            else if (extra instanceof String) intent.putExtra(key, (String) extra);
            else if (extra != null) intent.putExtra(key, (Serializable) extra);
            activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        }
        // The screen's simple name is the failure message, so a failing case names the screen that
        // is missing its view.
        assertNotNull(screen.getSimpleName(), activity.findViewById(viewId));
    }
}
