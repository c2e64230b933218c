/*
 * Collects the selected members off the UI thread: it walks the activity's dataList, builds a map
 * with userId and userName for each selected entry, and posts the list to the handler with code 1,
 * the code MemberSelectHandler acts on.
 */
package com.syretec.workman.activity.message;

import android.os.Handler;
import android.os.Message;

import com.syretec.workman.model.BeanTeam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class MemberSelectThread extends Thread {
    final GroupAddMemberActivity activity;
    final Handler handler;

    MemberSelectThread(GroupAddMemberActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 得到选中的用户
        ArrayList<Map<String, String>> membersSelected = new ArrayList<>();
        for (BeanTeam member : activity.dataList) {
            if (member.isSelect()) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", member.getUserId());
                map.put("userName", member.getRealName());
                membersSelected.add(map);
            }
        }
        // An empty list is still sent; the receiving side decides what an empty selection means.
        Message msg = new Message();
        msg.obj = membersSelected;
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
