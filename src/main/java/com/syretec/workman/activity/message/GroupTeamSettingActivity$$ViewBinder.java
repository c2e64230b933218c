/*
 * Binds seven views of GroupTeamSettingActivity's layout to its fields and attaches a separate
 * click listener object to each of the five clickable ones. These five are the same ids listed in
 * the activity's @OnClick. unbind nulls all seven fields.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class GroupTeamSettingActivity$$ViewBinder<T extends GroupTeamSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, and it appears in the error when tv_add
    // is absent.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    // Each listener is built from this binder and the target, so one instance serves one view.
    view.setOnClickListener(new GroupTeamSettingClickListener(this,  target));
    view = finder.findRequiredView(source, R.id.tv_dismiss, "field 'mTvDismiss' and method 'onClick'");
    target.mTvDismiss = finder.castView(view, R.id.tv_dismiss, "field 'mTvDismiss'");
    view.setOnClickListener(new GroupTeamSettingFirstClickListener(this,  target));
    view = finder.findRequiredView(source, R.id.item_group_name, "field 'mItemGroupName' and method 'onClick'");
    target.mItemGroupName = finder.castView(view, R.id.item_group_name, "field 'mItemGroupName'");
    view.setOnClickListener(new GroupTeamSettingSecondClickListener(this,  target));
    view = finder.findRequiredView(source, R.id.item_des, "field 'mItemDes' and method 'onClick'");
    target.mItemDes = finder.castView(view, R.id.item_des, "field 'mItemDes'");
    view.setOnClickListener(new GroupTeamSettingThirdClickListener(this,  target));
    // This item and the sound switch get no click listener here; the switch gets its change
    // listener in the activity's initViews.
    view = finder.findRequiredView(source, R.id.item_user_name, "field 'mItemUserName'");
    target.mItemUserName = finder.castView(view, R.id.item_user_name, "field 'mItemUserName'");
    view = finder.findRequiredView(source, R.id.item_group_number, "field 'mItemGroupNumber' and method 'onClick'");
    target.mItemGroupNumber = finder.castView(view, R.id.item_group_number, "field 'mItemGroupNumber'");
    view.setOnClickListener(new GroupTeamSettingFourthClickListener(this,  target));
    view = finder.findRequiredView(source, R.id.sbt_sound, "field 'mSbtSound'");
    target.mSbtSound = finder.castView(view, R.id.sbt_sound, "field 'mSbtSound'");
  }

  @Override public void unbind(T target) {
    target.mTvAdd = null;
    target.mTvDismiss = null;
    target.mItemGroupName = null;
    target.mItemDes = null;
    target.mItemUserName = null;
    target.mItemGroupNumber = null;
    target.mSbtSound = null;
  }
}
