package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

import io.rong.imlib.model.Message;

class AnnouncementLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;
    final Message message;
    final int position;

    AnnouncementLongClickListener(MessageAdapter adapter, Message message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Deletion needs confirmation; the title and both button texts are passed as null.
        DialogHelper.getInstance().showConfirmCancelDialog(
                adapter.context,
                null,
                "是否删除活动公告?",
                null,
                null,
                new AnnouncementDeleteConfirmListener(this));
        // Returning true consumes the long press, so the row's click listener does not also run
        // when the finger lifts.
        return true;
    }
}
