/*
 * Connects the views of the layout to OrderDetailActivity's fields and click handler. bind looks
 * up each view by resource id in source, casts it to the declared type of its field and assigns
 * it. Four views (flt_phone, tv_one, tv_two and tv_three) also get a debounced listener that
 * forwards to target.onClick. unbind later nulls every field that bind set. The binder writes the
 * fields directly, so they cannot be private on the target, and every id used here must exist in
 * the layout that the activity sets before binding.
 */
package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syretec.workman.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which throws with the given description if
   * the id is absent from source. castView throws the same way if the view's class does not match
   * the field type. One missing or mistyped view in the layout therefore stops the whole bind, and
   * fields assigned earlier stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_end_des, "field 'mTvEndDes'");
    target.mTvEndDes = finder.castView(view, R.id.tv_end_des, "field 'mTvEndDes'");
    view = finder.findRequiredView(source, R.id.item_status, "field 'mItemStatus'");
    target.mItemStatus = finder.castView(view, R.id.item_status, "field 'mItemStatus'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
    target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
    view = finder.findRequiredView(source, R.id.btv_title, "field 'mBtvTitle'");
    target.mBtvTitle = finder.castView(view, R.id.btv_title, "field 'mBtvTitle'");
    view = finder.findRequiredView(source, R.id.item_way, "field 'mItemWay'");
    target.mItemWay = finder.castView(view, R.id.item_way, "field 'mItemWay'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'mItemTime'");
    target.mItemTime = finder.castView(view, R.id.item_time, "field 'mItemTime'");
    view = finder.findRequiredView(source, R.id.item_customer, "field 'mItemCustomer'");
    target.mItemCustomer = finder.castView(view, R.id.item_customer, "field 'mItemCustomer'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'mItemPrice'");
    target.mItemPrice = finder.castView(view, R.id.item_price, "field 'mItemPrice'");
    view = finder.findRequiredView(source, R.id.item_actual_price, "field 'mItemActualPrice'");
    target.mItemActualPrice = finder.castView(view, R.id.item_actual_price, "field 'mItemActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // flt_contact is bound as a field only and gets no listener here. Its clicks reach onClick
    // through the listener that the activity's initViews installs.
    view = finder.findRequiredView(source, R.id.flt_contact, "field 'mFltContact'");
    target.mFltContact = finder.castView(view, R.id.flt_contact, "field 'mFltContact'");
    view = finder.findRequiredView(source, R.id.flt_phone, "field 'mFltPhone' and method 'onClick'");
    target.mFltPhone = finder.castView(view, R.id.flt_phone, "field 'mFltPhone'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. A double tap on the
    // phone row or an action button therefore calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onClick'");
    target.mTvOne = finder.castView(view, R.id.tv_one, "field 'mTvOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onClick'");
    target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onClick'");
    target.mTvThree = finder.castView(view, R.id.tv_three, "field 'mTvThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_leave_msg, "field 'mItemLeaveMsg'");
    target.mItemLeaveMsg = finder.castView(view, R.id.item_leave_msg, "field 'mItemLeaveMsg'");
    view = finder.findRequiredView(source, R.id.item_tip, "field 'mItemTip'");
    target.mItemTip = finder.castView(view, R.id.item_tip, "field 'mItemTip'");
    view = finder.findRequiredView(source, R.id.item_address, "field 'mItemAddress'");
    target.mItemAddress = finder.castView(view, R.id.item_address, "field 'mItemAddress'");
    view = finder.findRequiredView(source, R.id.scrollView3, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView3, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.item_edit_price, "field 'mItemEditPrice'");
    target.mItemEditPrice = finder.castView(view, R.id.item_edit_price, "field 'mItemEditPrice'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views. Any field added to bind should also be nulled here.
   */
  @Override public void unbind(T target) {
    target.mTvEndDes = null;
    target.mItemStatus = null;
    target.mIvImg = null;
    target.mBtvTitle = null;
    target.mItemWay = null;
    target.mItemTime = null;
    target.mItemCustomer = null;
    target.mItemPrice = null;
    target.mItemActualPrice = null;
    target.mTvNo = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mFltContact = null;
    target.mFltPhone = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mItemLeaveMsg = null;
    target.mItemTip = null;
    target.mItemAddress = null;
    target.mScrollView = null;
    target.mItemEditPrice = null;
  }
}
