/*
 * Wires the team screen's views into a MyTeamActivity. bind looks up each required view by
 * resource id in the source, casts it to the target field's type and stores it on the target.
 * unbind clears the same seven fields to null so the activity no longer holds the views.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.custom.TitleBar;

public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair passes a description naming the field, which ButterKnife uses in
    // its error when the id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_recommend_number, "field 'mTvRecommendNumber'");
    target.mTvRecommendNumber = finder.castView(view, R.id.tv_recommend_number, "field 'mTvRecommendNumber'");
    view = finder.findRequiredView(source, R.id.lly_recommend_list, "field 'mLlyRecommendList'");
    target.mLlyRecommendList = finder.castView(view, R.id.lly_recommend_list, "field 'mLlyRecommendList'");
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
    view = finder.findRequiredView(source, R.id.tv_snd_friend, "field 'mTvSndFriend'");
    target.mTvSndFriend = finder.castView(view, R.id.tv_snd_friend, "field 'mTvSndFriend'");
    view = finder.findRequiredView(source, R.id.tv_snd_sms, "field 'mTvSndSms'");
    target.mTvSndSms = finder.castView(view, R.id.tv_snd_sms, "field 'mTvSndSms'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
  }

  /**
   * After this runs, any later code that reads these fields on the activity gets null.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvRecommendNumber = null;
    target.mLlyRecommendList = null;
    target.mIdImg = null;
    target.mTvSndFriend = null;
    target.mTvSndSms = null;
    target.mTvCode = null;
  }
}
