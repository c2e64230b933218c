/*
 * Binds the four views of the skill-image screen by resource id onto the activity's fields, and
 * clears them again on unbind. Each view is found with findRequiredView and then cast to its
 * field's type; the quoted field name is passed along so a missing or mistyped view can be
 * reported by name.
 */
package com.syretec.workman.activity.accounts;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class AttestOfficialSkillActivity$$ViewBinder<T extends com.syretec.workman.activity.accounts.AttestOfficialSkillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.rlt_content, "field 'mRltContent'");
    target.mRltContent = finder.castView(view, R.id.rlt_content, "field 'mRltContent'");
  }

  /**
   * Nulls exactly the four fields bind set, so the activity keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mGridView = null;
    target.mTvNum = null;
    target.mRltContent = null;
  }
}
