/*
 * Assigns WithdrawOverActivity's bank row, amount row and finish button to its fields. Each lookup
 * throws if its id is missing, and no listeners are set here.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class WithdrawOverActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.WithdrawOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bank, "field 'mItemBank'");
    target.mItemBank = finder.castView(view, R.id.item_bank, "field 'mItemBank'");
    view = finder.findRequiredView(source, R.id.item_money, "field 'mItemMoney'");
    target.mItemMoney = finder.castView(view, R.id.item_money, "field 'mItemMoney'");
    view = finder.findRequiredView(source, R.id.bt_over, "field 'mBtOver'");
    target.mBtOver = finder.castView(view, R.id.bt_over, "field 'mBtOver'");
  }

  /**
   * Clears only the three fields. The listener the activity set stays on the button.
   */
  @Override public void unbind(T target) {
    target.mItemBank = null;
    target.mItemMoney = null;
    target.mBtOver = null;
  }
}
