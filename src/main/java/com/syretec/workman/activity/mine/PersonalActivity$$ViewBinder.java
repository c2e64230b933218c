/*
 * Binds the twelve views of the personal info screen onto PersonalActivity fields by resource id,
 * casting each to its field's type. unbind sets the same twelve fields back to null.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mIvHead is an ImageView while every other field here is a UserInfoItem; castView uses the
    // field's declared type, so a layout view of another type fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.item_head, "field 'mItemHead'");
    target.mItemHead = finder.castView(view, R.id.item_head, "field 'mItemHead'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.item_gender, "field 'mItemGender'");
    target.mItemGender = finder.castView(view, R.id.item_gender, "field 'mItemGender'");
    view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge'");
    target.mItemAge = finder.castView(view, R.id.item_age, "field 'mItemAge'");
    view = finder.findRequiredView(source, R.id.item_profile, "field 'mItemProfile'");
    target.mItemProfile = finder.castView(view, R.id.item_profile, "field 'mItemProfile'");
    view = finder.findRequiredView(source, R.id.item_photo, "field 'mItemPhoto'");
    target.mItemPhoto = finder.castView(view, R.id.item_photo, "field 'mItemPhoto'");
    view = finder.findRequiredView(source, R.id.item_city, "field 'mItemCity'");
    target.mItemCity = finder.castView(view, R.id.item_city, "field 'mItemCity'");
    view = finder.findRequiredView(source, R.id.item_real, "field 'mItemReal'");
    target.mItemReal = finder.castView(view, R.id.item_real, "field 'mItemReal'");
    view = finder.findRequiredView(source, R.id.item_official, "field 'mItemOfficial'");
    target.mItemOfficial = finder.castView(view, R.id.item_official, "field 'mItemOfficial'");
    // The description string matches the field name exactly, mItemID, so error messages point to
    // the right field.
    view = finder.findRequiredView(source, R.id.item_id, "field 'mItemID'");
    target.mItemID = finder.castView(view, R.id.item_id, "field 'mItemID'");
    view = finder.findRequiredView(source, R.id.item_recommend_id, "field 'mItemRecommendID'");
    target.mItemRecommendID = finder.castView(view, R.id.item_recommend_id, "field 'mItemRecommendID'");
  }

  /**
   * Once unbound, the activity's updateUserInfoViews would fail if it ran, because it dereferences
   * these fields.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mItemHead = null;
    target.mItemName = null;
    target.mItemGender = null;
    target.mItemAge = null;
    target.mItemProfile = null;
    target.mItemPhoto = null;
    target.mItemCity = null;
    target.mItemReal = null;
    target.mItemOfficial = null;
    target.mItemID = null;
    target.mItemRecommendID = null;
  }
}
