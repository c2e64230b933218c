/*
 * Assigns WithdrawActivity's bank row, amount entry, remark text and withdraw button to fields. It
 * also routes clicks on bt_problem to the activity's onClick.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class WithdrawActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bank, "field 'mItemBank'");
    target.mItemBank = finder.castView(view, R.id.item_bank, "field 'mItemBank'");
    view = finder.findRequiredView(source, R.id.item_money, "field 'mItemMoney'");
    target.mItemMoney = finder.castView(view, R.id.item_money, "field 'mItemMoney'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.bt_withdraw, "field 'mBtWithdraw'");
    target.mBtWithdraw = finder.castView(view, R.id.bt_withdraw, "field 'mBtWithdraw'");
    // bt_problem has no field. Only its click is wired, using a plain listener that does not
    // debounce repeated taps.
    view = finder.findRequiredView(source, R.id.bt_problem, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four bound fields are cleared. bt_problem keeps the listener set in bind.
   */
  @Override public void unbind(T target) {
    target.mItemBank = null;
    target.mItemMoney = null;
    target.mTvRemark = null;
    target.mBtWithdraw = null;
  }
}
