/*
 * The team list view binder attaches this listener; after the library's debounce, each click is
 * forwarded to the activity's onClick with the clicked view.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTeamListClickListener extends DebouncingOnClickListener {
    final MyTeamListActivity$$ViewBinder binder;
    final MyTeamListActivity activity;

    MyTeamListClickListener(MyTeamListActivity$$ViewBinder binder, MyTeamListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
