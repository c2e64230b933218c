package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanInfoCount;

/**
 * Fills the team item and the two rating bars: the diamonds show the level of the service
 * integral, the hearts the total star rating. Errors leave them as they are.
 */
class RatingScoreCallback implements RequestCallback2<BeanInfoCount> {
  final MineFragment fragment;

  RatingScoreCallback(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(BeanInfoCount count) {
    if (count != null) {
      fragment.mItemTeam.setValueText(count.count + "");
      fragment.userSession.setServiceIntegral(count.serviceIntegral);
      fragment.mRbStarDiamond.setRating(fragment.userSession.getIntegralLevel(count.serviceIntegral));
      fragment.mRbStarLove.setRating(count.totalStar);
    }
  }

  @Override
  public void onFailure(int code, String message, Object data) {

  }

  @Override
  public void onFinish() {

  }
}
