/*
 * Connects the registration screen's phone, code and invitation-code inputs plus its code, scan
 * and next buttons to RegAccountsActivity's fields, and clears them on unbind.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class RegAccountsActivity$$ViewBinder<T extends RegAccountsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Every view here is required: a missing id makes findRequiredView fail with the quoted
        // field name, and castView converts the view to the field's type (EditText, Button or
        // ImageButton).
        View view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.bt_code, "field 'mBtCode'");
        target.mBtCode = finder.castView(view, R.id.bt_code, "field 'mBtCode'");
        view = finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
        target.mEtInviteCode = finder.castView(view, R.id.et_invite_code, "field 'mEtInviteCode'");
        view = finder.findRequiredView(source, R.id.ibt_scan, "field 'mIbtScan'");
        target.mIbtScan = finder.castView(view, R.id.ibt_scan, "field 'mIbtScan'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'mBtNext'");
        target.mBtNext = finder.castView(view, R.id.bt_next, "field 'mBtNext'");
    }

    @Override
    public void unbind(T target) {
        // Setting each field back to null releases the activity's references to its views once
        // binding is no longer wanted.
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mBtCode = null;
        target.mEtInviteCode = null;
        target.mIbtScan = null;
        target.mBtNext = null;
    }
}
