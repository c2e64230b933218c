/*
 * Stores the recommendation info returned by a request on the team activity and shows its
 * invitation count through the team_number string resource. Start, failure and finish are ignored,
 * so a failed request leaves the label as it was.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.R;
import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanRecommendInfo;

class RecommendInfoCallback implements RequestCallback2<BeanRecommendInfo> {
    final MyTeamActivity activity;

    RecommendInfoCallback(MyTeamActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onSuccess(BeanRecommendInfo recommendInfo) {
        activity.recommendInfo = recommendInfo;
        activity.mTvRecommendNumber.setText(activity.getString(R.string.team_number, new Object[] {
            (new StringBuilder()).append(recommendInfo.getInvitationNumber()).append("").toString()
        }));
    }

    public void onFailure(int code, String message, Object data) {
    }

    public void onFinish() {
    }
}
