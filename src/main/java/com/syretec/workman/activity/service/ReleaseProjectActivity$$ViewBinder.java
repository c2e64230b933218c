/*
 * Connects ReleaseProjectActivity to its layout. bind looks up each required view by id in source,
 * casts it to the type of the matching activity field and stores it there. It also attaches click
 * listeners that forward to the activity's single onClick. bind has to run before the activity
 * reads any of these fields, and unbind undoes only the field assignments. The description strings
 * name the field or method, and ButterKnife puts them in the error it raises when a view is
 * missing or has the wrong type.
 */
package com.syretec.workman.activity.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.widget.NoScrollGridView;
import com.syretec.workman.R;
import com.syretec.workman.custom.CheckSwitchButton;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;

public class ReleaseProjectActivity$$ViewBinder<T extends ReleaseProjectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. Each pair of calls fetches a view that must
   * exist and then casts it, so a layout lacking one of these ids fails here instead of leaving a
   * null field for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'mItemType'");
    target.mItemType = finder.castView(view, R.id.item_type, "field 'mItemType'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.item_profile, "field 'mItemProfile'");
    target.mItemProfile = finder.castView(view, R.id.item_profile, "field 'mItemProfile'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = finder.castView(view, R.id.item_price, "field 'mItemPrice'");
    view = finder.findRequiredView(source, R.id.item_unit, "field 'mItemUnit'");
    target.mItemUnit = finder.castView(view, R.id.item_unit, "field 'mItemUnit'");
    view = finder.findRequiredView(source, R.id.visit, "field 'mVisit'");
    target.mVisit = finder.castView(view, R.id.visit, "field 'mVisit'");
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = finder.castView(view, R.id.shop, "field 'mShop'");
    // up and down belong to the rg_mode radio group together with visit and shop; the activity
    // turns the checked one into its service mode.
    view = finder.findRequiredView(source, R.id.up, "field 'mUp'");
    target.mUp = finder.castView(view, R.id.up, "field 'mUp'");
    view = finder.findRequiredView(source, R.id.down, "field 'mDown'");
    target.mDown = finder.castView(view, R.id.down, "field 'mDown'");
    view = finder.findRequiredView(source, R.id.rg_mode, "field 'mRgMode'");
    target.mRgMode = finder.castView(view, R.id.rg_mode, "field 'mRgMode'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mItemTime'");
    target.mItemTime = finder.castView(view, R.id.item_time, "field 'mItemTime'");
    view = finder.findRequiredView(source, R.id.item_city, "field 'mItemCity'");
    target.mItemCity = finder.castView(view, R.id.item_city, "field 'mItemCity'");
    view = finder.findRequiredView(source, R.id.item_address, "field 'mItemAddress'");
    target.mItemAddress = finder.castView(view, R.id.item_address, "field 'mItemAddress'");
    view = finder.findRequiredView(source, R.id.bt_release, "field 'mBtRelease'");
    target.mBtRelease = finder.castView(view, R.id.bt_release, "field 'mBtRelease'");
    // tv_protocol is both stored in a field and given a click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself
    // after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sbt_open, "field 'mSbtOpen'");
    target.mSbtOpen = finder.castView(view, R.id.sbt_open, "field 'mSbtOpen'");
    // back, action_right and tv_open_call get no field; they are looked up only to attach the
    // listener, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on their views and still
   * capture the target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mItemType = null;
    target.mItemName = null;
    target.mItemProfile = null;
    target.mGridView = null;
    target.mTvNum = null;
    target.mItemPrice = null;
    target.mItemUnit = null;
    target.mVisit = null;
    target.mShop = null;
    target.mUp = null;
    target.mDown = null;
    target.mRgMode = null;
    target.mItemTime = null;
    target.mItemCity = null;
    target.mItemAddress = null;
    target.mBtRelease = null;
    target.mTvProtocol = null;
    target.mSbtOpen = null;
  }
}
