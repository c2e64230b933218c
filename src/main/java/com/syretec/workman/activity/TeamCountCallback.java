/*
 * Callback for the service project count that updates MineFragment's project item: a non-null
 * result shows its total as the item value, while null or a failure hides the value.
 */
package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanServiceProjectCount;

class TeamCountCallback implements RequestCallback2<BeanServiceProjectCount> {
  final MineFragment fragment;

  TeamCountCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(BeanServiceProjectCount count) {
    if (count != null) {
      fragment.mItemProject.setItemValueVisibility(View.VISIBLE);
      // The total is turned into text by string concatenation, so 12 displays "12".
      fragment.mItemProject.setValueText(count.getTotal() + "");
    } else {
      fragment.mItemProject.setItemValueVisibility(View.GONE);
    }
  }

  @Override
  public void onFailure(int code, String message, Object data) {
    fragment.mItemProject.setItemValueVisibility(View.GONE);
  }

  @Override
  public void onFinish() {

  }
}
