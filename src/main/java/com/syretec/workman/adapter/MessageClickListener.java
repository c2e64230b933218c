/*
 * Handles a tap on a message row in two steps. When the parsed order has a non-empty order code,
 * it opens the order detail screen. In every case it then asks ImManager to mark the message read,
 * and ConversationRefreshCallback redraws the list afterwards.
 */
package com.syretec.workman.adapter;

import android.text.TextUtils;
import android.view.View;

import com.syretec.workman.chat.ImManager;
import com.syretec.workman.model.BeanMsgOrder;
import com.syretec.workman.util.ActivityNavigator;

import io.rong.imlib.model.Message;

class MessageClickListener implements View.OnClickListener {

    final BeanMsgOrder order;

    final Message message;

    final MessageListAdapter outer;

    MessageClickListener(MessageListAdapter outer, BeanMsgOrder order, Message message) {
        this.outer = outer;
        this.order = order;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(order.getOrderCode())) {
            ActivityNavigator.startOrderDetail(outer.context, order.getOrderCode());
        }

        ImManager.getInstance().markMessageRead(message, new ConversationRefreshCallback(this));
    }
}
