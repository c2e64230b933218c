/*
 * Base for FragmentActivity screens. It sets up the same shared state as BaseActivity: onCreate
 * caches the AppContext application and the user and HTTP singletons, registers the activity and
 * colours the status bar. It also forwards onResume and onPause to MobclickAgent, and onDestroy
 * sets destroyed, releases the dialog helper and unregisters the activity. Unlike BaseActivity,
 * appContext and destroyed are protected, so only subclasses and classes in this package can read
 * them.
 */
package com.syretec.workman.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syretec.workman.AppContext;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.UserManager;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

    protected ApiClient httpClient;

    protected AppContext appContext;

    public UserManager userSession;

    public Context context;
    /**
     * 判断Activity是否销毁
     */
    protected boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application class to be AppContext; otherwise onCreate throws
        // before any other field is set.
        appContext = (AppContext) getApplication();
        userSession = UserManager.getInstance();
        context = this;

        appContext.addActivity(this);

        httpClient = ApiClient.getInstance();

        destroyed = false;

        ActivityNavigator.setStatusBarColor(this, R.color.red2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // destroyed is set before the cleanup so that any code checking it during or after
        // onDestroy sees the screen as gone.
        destroyed = true;
        DialogHelper.getInstance().release();
        // appContext is null only when onCreate threw before the assignment, and in that case the
        // activity was never registered.
        if (appContext != null)
            appContext.removeActivity(this);
    }
}
