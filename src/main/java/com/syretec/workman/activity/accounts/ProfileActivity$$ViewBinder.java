/*
 * Binds ProfileActivity's title bar and editable profile item from whichever layout the activity
 * inflated, and clears both on unbind.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItemEdit;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both views are required, so a layout passed to ProfileActivity that lacks either id
        // makes binding fail with the quoted field description.
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.item_profile, "field 'mItemProfile'");
        target.mItemProfile = finder.castView(view, R.id.item_profile, "field 'mItemProfile'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mItemProfile = null;
    }
}
