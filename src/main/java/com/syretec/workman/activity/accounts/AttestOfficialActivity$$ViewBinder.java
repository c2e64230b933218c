/*
 * Binds AttestOfficialActivity for ButterKnife: bind finds five views by id and assigns them to
 * the activity's fields. It also wires the title bar's right action to the activity's onClick.
 * unbind nulls the five fields but leaves that click listener on its view.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;

public class AttestOfficialActivity$$ViewBinder<T extends AttestOfficialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.item_skill, "field 'mItemSkill'");
    target.mItemSkill = finder.castView(view, R.id.item_skill, "field 'mItemSkill'");
    view = finder.findRequiredView(source, R.id.item_video, "field 'mItemVideo'");
    target.mItemVideo = finder.castView(view, R.id.item_video, "field 'mItemVideo'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // This view is looked up only to attach a listener and is not stored, so unbind has no field
    // to clear for it.
    view = finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTvStatus = null;
    target.mTvReason = null;
    target.mItemSkill = null;
    target.mItemVideo = null;
    target.mBtSubmit = null;
  }
}
