/*
 * Shows a returned invitation code in the team activity's code label after a fixed text prefix;
 * onNone leaves the label unchanged.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.util.UserManager;

class InvitationCodeCallback implements UserManager.ActionCallback {
    final MyTeamActivity activity;

    InvitationCodeCallback(MyTeamActivity activity) {
        this.activity = activity;
    }

    public void onResult(Object obj) {
        activity.mTvCode.setText((new StringBuilder()).append("\u9080\u8BF7\u7801\uFF1A").append(obj).toString());
    }

    public void onNone() {
    }
}
