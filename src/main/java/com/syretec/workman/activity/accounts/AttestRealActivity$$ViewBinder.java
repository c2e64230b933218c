/*
 * Copies each view the real-name screen needs from the given source onto the matching field of the
 * target activity, and clears those same twelve fields again on unbind. Every lookup is two steps:
 * find the view by id, then cast it to the field's declared type. The quoted description names the
 * field, so a failure says which one. The fields are package-visible on the activity, which lets
 * this class assign them directly.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class AttestRealActivity$$ViewBinder<T extends AttestRealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each find overwrites it just before the matching cast.
    View view;
    // findRequiredView fails instead of returning null when the layout has no view with this id,
    // so a layout that drops any of these ids breaks bind at once.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.item_id_card, "field 'mItemIdCard'");
    target.mItemIdCard = finder.castView(view, R.id.item_id_card, "field 'mItemIdCard'");
    view = finder.findRequiredView(source, R.id.ibt_self, "field 'mIbtSelf'");
    target.mIbtSelf = finder.castView(view, R.id.ibt_self, "field 'mIbtSelf'");
    view = finder.findRequiredView(source, R.id.tv_field, "field 'mTvField'");
    target.mTvField = finder.castView(view, R.id.tv_field, "field 'mTvField'");
    view = finder.findRequiredView(source, R.id.ibt_positive, "field 'mIbtPositive'");
    target.mIbtPositive = finder.castView(view, R.id.ibt_positive, "field 'mIbtPositive'");
    view = finder.findRequiredView(source, R.id.item_refer, "field 'mItemRefer'");
    target.mItemRefer = finder.castView(view, R.id.item_refer, "field 'mItemRefer'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.iv_self_del, "field 'mIvSelfDel'");
    target.mIvSelfDel = finder.castView(view, R.id.iv_self_del, "field 'mIvSelfDel'");
    view = finder.findRequiredView(source, R.id.iv_positive_del, "field 'mIvPositiveDel'");
    target.mIvPositiveDel = finder.castView(view, R.id.iv_positive_del, "field 'mIvPositiveDel'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released after unbind; the activity must not touch
    // these fields afterwards.
    target.mTitleBar = null;
    target.mTvStatus = null;
    target.mTvReason = null;
    target.mItemName = null;
    target.mItemIdCard = null;
    target.mIbtSelf = null;
    target.mTvField = null;
    target.mIbtPositive = null;
    target.mItemRefer = null;
    target.mBtSubmit = null;
    target.mIvSelfDel = null;
    target.mIvPositiveDel = null;
  }
}
