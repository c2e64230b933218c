/*
 * Main-thread side of member selection: takes the list posted under code 1 and submits it with
 * addMembers, or for a null or empty list toasts a prompt, re-enables confirm and dismisses
 * loading.
 */
package com.syretec.workman.activity.message;

import android.os.Handler;
import android.os.Message;

import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class MemberSelectHandler extends Handler {
    final GroupAddMemberActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so
     * messages are handled there.
     */
    MemberSelectHandler(GroupAddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ArrayList<Map<String, String>> membersSelected = (ArrayList<Map<String, String>>) msg.obj;
                if (membersSelected == null || membersSelected.size() == 0) {
                    ToastUtil.showLong("请选择团队成员");
                    activity.mTvConfirm.setEnabled(true);
                    DialogHelper.getInstance().dismissLoading();
                    return;
                }
                activity.addMembers(membersSelected);
                break;
            default:
                break;
        }
    }
}
