/*
 * Attaches the views of GroupInfoEditActivity's layout to its fields and wires its right title-bar
 * button, by id lookup through the ButterKnife Finder; unbind clears the fields again.
 */
package com.syretec.workman.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class GroupInfoEditActivity$$ViewBinder<T extends GroupInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when the id is missing from source, and the quoted text
    // names the field or method in that error; castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.item_des, "field 'mItemDes'");
    target.mItemDes = finder.castView(view, R.id.item_des, "field 'mItemDes'");
    view = finder.findRequiredView(source, R.id.item_des2, "field 'mItemDes2'");
    target.mItemDes2 = finder.castView(view, R.id.item_des2, "field 'mItemDes2'");
    view = finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
    ((View) view).setOnClickListener(new GroupInfoEditBinderClickListener(this,  target));
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mItemName = null;
    target.mItemDes = null;
    target.mItemDes2 = null;
  }
}
