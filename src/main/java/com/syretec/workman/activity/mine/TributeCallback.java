package com.syretec.workman.activity.mine;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupInfo;

import io.rong.imkit.RongIM;

/**
 * Handles the lookup of the user's team group for MyTeamListActivity. A null result opens the
 * create-group dialog, and otherwise a RongIM group chat opens with a target built from the
 * group's user id and id, titled with the group name. Failures are ignored.
 */
class TributeCallback implements RequestCallback2<BeanGroupInfo> {
    final com.syretec.workman.activity.mine.MyTeamListActivity activity;

    TributeCallback( MyTeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BeanGroupInfo data) {
        if (data == null) {
            activity.showCreateGroupDialog();
        } else {
            RongIM.getInstance().startGroupChat(activity.context, data.getUserId() + data.getId(), data.getGroupName());
        }
    }

    @Override
    public void onFailure(int statusCode, String info, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
