/*
 * Wires SettingActivity's five settings rows and its logout text to the activity's fields. Every
 * click on them is sent to the activity's single onClick, which tells them apart by view id. bind
 * has to run after the layout is set, because each view is looked up in source. unbind clears the
 * five fields and nothing else.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class SettingActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout and puts the quoted description
    // in its message. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.item_notice, "field 'mItemNotice' and method 'onClick'");
    target.mItemNotice = finder.castView(view, R.id.item_notice, "field 'mItemNotice'");
    // DebouncingOnClickListener drops further clicks until the one being handled is released. A
    // quick double tap therefore cannot open two dialogs or two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_address, "field 'mItemAddress' and method 'onClick'");
    target.mItemAddress = finder.castView(view, R.id.item_address, "field 'mItemAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_cache, "field 'mItemCache' and method 'onClick'");
    target.mItemCache = finder.castView(view, R.id.item_cache, "field 'mItemCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_about, "field 'mItemAbout' and method 'onClick'");
    target.mItemAbout = finder.castView(view, R.id.item_about, "field 'mItemAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = finder.castView(view, R.id.tv_logout, "field 'mTvLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mItemNotice = null;
    target.mItemAddress = null;
    target.mItemCache = null;
    target.mItemAbout = null;
    target.mTvLogout = null;
  }
}
