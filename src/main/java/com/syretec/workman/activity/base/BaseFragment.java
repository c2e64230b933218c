/*
 * Base fragment that, in onCreate, caches its host activity, that activity's AppContext
 * application and the user and HTTP singletons, so subclasses can use them from onCreate onward.
 * onCreateView adds nothing and returns the superclass result, so subclasses supply their own
 * layout.
 */
package com.syretec.workman.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syretec.workman.AppContext;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.UserManager;

public class BaseFragment extends Fragment {

    protected ApiClient httpClient;

    public UserManager userSession;

    protected AppContext appContext;

    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is not null here because a fragment's onCreate runs after it is attached.
        // The cast below throws ClassCastException if the application is not an AppContext.
        activity = getActivity();
        appContext = (AppContext) activity.getApplication();

        userSession = UserManager.getInstance();

        httpClient = ApiClient.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
