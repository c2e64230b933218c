/*
 * Long-press handler for a found-help message row. It holds the message, its voice view and its
 * position, so that the confirm and delete callbacks can delete the message, stop playback and
 * remove the row.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.custom.CustomVoice;
import com.syretec.workman.util.DialogHelper;

import io.rong.imlib.model.Message;

/**
 * MessageLongClickListener.
 */
class MessageLongClickListener2 implements View.OnLongClickListener {

    final FoundMessageAdapter adapter;
    final Message message;
    final CustomVoice voice;
    /**
     * This is the position at bind time; DeleteMessageCallback removes the list entry at this
     * index.
     */
    final int position;

    MessageLongClickListener2(FoundMessageAdapter adapter, Message message, CustomVoice voice, int position) {
        this.adapter = adapter;
        this.message = message;
        this.voice = voice;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Deletion needs confirmation. Returning true consumes the long press.
        DialogHelper.getInstance().showConfirmCancelDialog(adapter.context, null, "是否删除顾客求助?", null, null, new DeleteConfirmListener3(this));
        return true;
    }
}
