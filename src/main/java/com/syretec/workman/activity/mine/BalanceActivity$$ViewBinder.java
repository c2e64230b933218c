/*
 * Binds BalanceActivity's title bar, money text, withdraw button and link text through
 * ButterKnife. The problem button gets only a click listener and no field.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails during binding
        // rather than leaving a null field.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mBtWithdraw = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw'"), R.id.bt_withdraw, "field 'mBtWithdraw'");
        target.mTvLook = (BabushkaText) finder.castView((View) finder.findRequiredView(source, R.id.tv_look, "field 'mTvLook'"), R.id.tv_look, "field 'mTvLook'");
        ((View) finder.findRequiredView(source, R.id.bt_problem, "method 'onClick'")).setOnClickListener(new BalanceClickListener(this, target));
    }

    /**
     * bt_problem has no field, so only the four bound fields are cleared, and any listeners stay
     * attached.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTvMoney = null;
        target.mBtWithdraw = null;
        target.mTvLook = null;
    }
}
