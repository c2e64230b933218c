/*
 * Click handler for a found-help message row. It starts the already-offered check for the help
 * request and marks the message read. After that, MessageSendCallback redraws the list.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.chat.ImManager;
import com.syretec.workman.model.BeanUserHelp;

import io.rong.imlib.model.Message;

/**
 * MessageClickListener.
 */
class MessageClickListener2 implements View.OnClickListener {

    final FoundMessageAdapter adapter;
    final BeanUserHelp help;
    final Message message;

    MessageClickListener2(FoundMessageAdapter adapter, BeanUserHelp help, Message message) {
        this.adapter = adapter;
        this.help = help;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        //检查是否发过帮助意向，并将消息标记为已读
        adapter.checkHelpSubmitted(help);
        ImManager.getInstance().markMessageRead(message,new MessageSendCallback(this));
    }
}
