/*
 * Binds the five detail views of WithdrawRecordDetailActivity by id and gives item_des a click
 * listener that reaches the activity's OnClick method. Missing views or wrong view types fail at
 * bind time with the quoted field or method description. unbind clears only the five fields.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItemEdit;

public class WithdrawRecordDetailActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.WithdrawRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_no, "field 'mItemNo'");
    target.mItemNo = finder.castView(view, R.id.item_no, "field 'mItemNo'");
    view = finder.findRequiredView(source, R.id.item_money, "field 'mItemMoney'");
    target.mItemMoney = finder.castView(view, R.id.item_money, "field 'mItemMoney'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mItemTime'");
    target.mItemTime = finder.castView(view, R.id.item_time, "field 'mItemTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    // item_des gets no field, only a listener; the description names the handler so a missing view
    // reports which method needed it.
    view = finder.findRequiredView(source, R.id.item_des, "method 'OnClick'");
    // The listener gets this binder and the target, matching the constructor shape of the other
    // click listeners here.
    view.setOnClickListener(new WithdrawRecordDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mItemNo = null;
    target.mItemMoney = null;
    target.mItemTime = null;
    target.mTvStatus = null;
    target.mTvReason = null;
  }
}
