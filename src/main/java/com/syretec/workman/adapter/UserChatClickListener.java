/*
 * Opens a RongIM private chat with the row's user. The user's id is the target, and the chat title
 * is the same display name the row shows.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanViewUser;
import com.syretec.workman.util.ActivityNavigator;

import io.rong.imkit.RongIM;

class UserChatClickListener implements View.OnClickListener {
    final UserAdapter adapter;
    final BeanViewUser user;

    UserChatClickListener(UserAdapter adapter, BeanViewUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // 去聊天页
        RongIM.getInstance().startPrivateChat(adapter.context, user.getUserId(),
                ActivityNavigator.displayNameOrCustomer(user.getRealName()));
    }
}
