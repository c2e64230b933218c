/*
 * Base activity that wires shared services into every screen that extends it and follows its
 * lifecycle. onCreate caches the application object and the user and HTTP singletons, registers
 * the activity with the application and colours the status bar. onResume and onPause report the
 * screen to MobclickAgent, and onDestroy marks the activity destroyed, releases the shared dialog
 * helper and unregisters it. Subclasses must call super.onCreate before they use httpClient,
 * appContext, userSession or context, because these fields stay null until then.
 */
package com.syretec.workman.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.syretec.workman.AppContext;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.UserManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    protected ApiClient httpClient;

    public AppContext appContext;

    public UserManager userSession;

    public Context context;

    private static final int REQUEST_CODE = 123;
    /**
     * 判断Activity是否销毁
     */
    public boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the application class is AppContext; any other application class makes
        // it throw ClassCastException.
        appContext = (AppContext) getApplication();
        userSession = UserManager.getInstance();
        context = this;

        appContext.addActivity(this);

        httpClient = ApiClient.getInstance();

        destroyed = false;

        // Each screen built on this class gets the red2 status bar colour unless a subclass sets
        // another one after super.onCreate.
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

        destroyed = true;
        DialogHelper.getInstance().release();
        // The null check covers an onCreate that threw before appContext was assigned, so there is
        // nothing to unregister.
        if (appContext != null)
            appContext.removeActivity(this);
    }

}
