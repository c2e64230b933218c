/*
 * Turns taps on the group-info edit screen into calls to that screen's own onClick. ButterKnife's
 * debouncing base class is what limits how often taps get through. The view binder that created
 * the listener is kept alongside the activity.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupInfoEditBinderClickListener extends DebouncingOnClickListener {
    final GroupInfoEditActivity$$ViewBinder binder;
    final GroupInfoEditActivity activity;

    GroupInfoEditBinderClickListener(GroupInfoEditActivity$$ViewBinder activity$$ViewBinder, GroupInfoEditActivity groupInfoEditActivity) {
        this.binder = activity$$ViewBinder;
        this.activity = groupInfoEditActivity;
    }

    /**
     * The debouncing base calls this only for a click that gets past its repeat-click guard, then
     * passes the view on so the activity can branch on its id.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
