/*
 * Assigns SettingNoticeActivity's four switch views and its notice options container to the
 * activity's fields. No listeners are set here, because the activity attaches them itself after
 * restoring the saved states.
 */
package com.syretec.workman.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.syretec.workman.R;

public class SettingNoticeActivity$$ViewBinder<T extends com.syretec.workman.activity.mine.SettingNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the layout, so the layout must contain all five
    // ids.
    view = finder.findRequiredView(source, R.id.sbt_receive, "field 'mSbtReceive'");
    target.mSbtReceive = finder.castView(view, R.id.sbt_receive, "field 'mSbtReceive'");
    view = finder.findRequiredView(source, R.id.sbt_sound, "field 'mSbtSound'");
    target.mSbtSound = finder.castView(view, R.id.sbt_sound, "field 'mSbtSound'");
    view = finder.findRequiredView(source, R.id.sbt_shock, "field 'mSbtShock'");
    target.mSbtShock = finder.castView(view, R.id.sbt_shock, "field 'mSbtShock'");
    view = finder.findRequiredView(source, R.id.sbt_play, "field 'mSbtPlay'");
    target.mSbtPlay = finder.castView(view, R.id.sbt_play, "field 'mSbtPlay'");
    view = finder.findRequiredView(source, R.id.llt_notice, "field 'mLltNotice'");
    target.mLltNotice = finder.castView(view, R.id.llt_notice, "field 'mLltNotice'");
  }

  @Override public void unbind(T target) {
    target.mSbtReceive = null;
    target.mSbtSound = null;
    target.mSbtShock = null;
    target.mSbtPlay = null;
    target.mLltNotice = null;
  }
}
