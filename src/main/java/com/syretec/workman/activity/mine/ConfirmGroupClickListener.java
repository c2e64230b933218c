/*
 * Reads the group name typed in the create-group dialog and asks MyTeamListActivity to create the
 * group with it.
 */
package com.syretec.workman.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.syretec.workman.custom.UserInfoItemEdit;

class ConfirmGroupClickListener implements View.OnClickListener {
    final com.syretec.workman.activity.mine.MyTeamListActivity activity;
    final UserInfoItemEdit edit;

    ConfirmGroupClickListener( MyTeamListActivity activity, UserInfoItemEdit edit) {
        this.activity = activity;
        this.edit = edit;
    }

    @Override
    public void onClick(View v) {
        String groupName = edit.getValueText().trim();
        // Input that is blank or only whitespace is already empty after trim, so it falls back to
        // the fixed default name and createGroup never receives an empty string.
        if (TextUtils.isEmpty(groupName)) {
            groupName = "我的帮帮我的团";
        }
        activity.createGroup(groupName);
    }
}
