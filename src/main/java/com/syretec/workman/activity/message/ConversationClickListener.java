/*
 * Click listener held by the conversation view binder that forwards each click, with its view, to
 * ConversationActivity.onClick.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConversationClickListener extends DebouncingOnClickListener {
    final ConversationActivity$$ViewBinder binder;
    final ConversationActivity activity;

    ConversationClickListener(ConversationActivity$$ViewBinder binder, ConversationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Reached through the debouncing base class, so rapid repeat taps do not all arrive at
     * onClick.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
