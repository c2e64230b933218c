/*
 * Binds the money editing activity's price display item, price input and submit button by resource
 * id. It also attaches a click listener to the submit button that receives this binder and the
 * activity. unbind clears the three fields but leaves the listener on the button.
 */
package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItemEdit;

public class EditMoneyActivity$$ViewBinder<T extends EditMoneyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
        target.mItemPrice = (UserInfoItemEdit) finder.castView(view, R.id.item_price, "field 'mItemPrice'");
        view = (View) finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
        target.mEtPrice = (EditText) finder.castView(view, R.id.et_price, "field 'mEtPrice'");
        // The description names both the field and the onClick method, so the finder's report
        // covers both if the view is missing.
        view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
        target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view.setOnClickListener(new EditMoneyClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mItemPrice = null;
        target.mEtPrice = null;
        target.mBtSubmit = null;
    }

}
