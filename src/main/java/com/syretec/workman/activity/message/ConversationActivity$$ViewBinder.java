/*
 * Binds ConversationActivity's title bar and attaches a click listener, which holds the activity,
 * to its right action button.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
        ((View) view).setOnClickListener(new ConversationClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the title bar field is cleared; the listener set in bind stays on its view.
        target.mTitleBar = null;
    }
}
