/*
 * Shows the team's total tribute in MyTeamListActivity's label, formatted by AmountUtil after a
 * yuan sign. Start, failure and finish do nothing, so a failed request leaves the label unchanged.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.AmountUtil;

class TeamInfoCallback implements RequestCallback2<Double> {
    final com.syretec.workman.activity.mine.MyTeamListActivity activity;

    TeamInfoCallback( MyTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Double data) {
        // data must be non-null; calling doubleValue on null throws.
        activity.mTvTribute.setText("团队总进贡：￥" + AmountUtil.format(data.doubleValue()));
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
