/*
 * Closes the recording dialog when the close button is tapped; the dialog must exist at that time.
 */
package com.syretec.workman.custom.video;

import android.view.View;

/**
 * 取消按钮监听器
 */
class DismissClickListener implements View.OnClickListener {

    final RecordDialog owner;

    DismissClickListener(RecordDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}
