package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

import io.rong.imlib.model.Message;

class MessageLongClickListener implements View.OnLongClickListener {

    final Message message;

    final int position;

    final MessageListAdapter outer;

    MessageLongClickListener(MessageListAdapter outer, Message message, int position) {
        this.outer = outer;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so lifting the finger does not also run the
        // row's click listener.
        DialogHelper.getInstance().showConfirmCancelDialog(outer.context, null, "是否删除订单动态?", null, null, new DeleteConfirmListener2(this));
        return true;
    }
}
