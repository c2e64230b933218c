/*
 * Connects ProjectDetailsActivity to its layout. bind looks up each required view by id in the
 * source, casts it to the matching field's type and stores it on the target. For the score row and
 * the bottom button it also attaches a click listener that forwards to target.onClick. unbind
 * clears the same eleven fields, so the activity no longer holds the views. bind has to run after
 * the layout is set, because every lookup is required.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class ProjectDetailsActivity$$ViewBinder<T extends ProjectDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout that lacks any of these views breaks binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'mProjectName'");
    target.mProjectName = finder.castView(view, R.id.project_name, "field 'mProjectName'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.serve_type, "field 'mServeType'");
    target.mServeType = finder.castView(view, R.id.serve_type, "field 'mServeType'");
    view = finder.findRequiredView(source, R.id.sales_volume, "field 'mSalesVolume'");
    target.mSalesVolume = finder.castView(view, R.id.sales_volume, "field 'mSalesVolume'");
    view = finder.findRequiredView(source, R.id.item_des, "field 'mItemDes'");
    target.mItemDes = finder.castView(view, R.id.item_des, "field 'mItemDes'");
    // This view is both stored and made clickable, and the description names both uses, so a
    // lookup failure points at the field and the handler together.
    view = finder.findRequiredView(source, R.id.item_score, "field 'mItemScore' and method 'onClick'");
    target.mItemScore = finder.castView(view, R.id.item_score, "field 'mItemScore'");
    // DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being dispatched, so a fast double tap on the score row opens the comment list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // Bottom button clicks go to the same onClick as the score row, and that method tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mProjectName = null;
    target.mCity = null;
    target.mPrice = null;
    target.mServeType = null;
    target.mSalesVolume = null;
    target.mItemDes = null;
    target.mItemScore = null;
    target.mBtSubmit = null;
  }
}
