package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanOrderCount;

/**
 * Shows the total from BeanOrderCount on the sell item.
 */
class OrderCountCallback implements RequestCallback2<BeanOrderCount> {
  final MineFragment fragment;

  OrderCountCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(BeanOrderCount count) {
    // A null result and any error both hide the value, as on the project item.
    if (count != null) {
      fragment.mItemSell.setItemValueVisibility(View.VISIBLE);
      fragment.mItemSell.setValueText(count.getTotalQuantity() + "");
    } else {
      fragment.mItemSell.setItemValueVisibility(View.GONE);
    }
  }

  @Override
  public void onFailure(int code, String message, Object data) {
    fragment.mItemSell.setItemValueVisibility(View.GONE);
  }

  @Override
  public void onFinish() {

  }
}
