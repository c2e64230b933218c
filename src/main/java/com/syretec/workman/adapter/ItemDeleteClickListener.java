/*
 * Click handler on an address row's delete control. It shows a confirm dialog asking "确定要删除?"
 * (delete?) and passes the answer to ItemDeleteDialogListener, which reads this position.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

/**
 * Address Item Delete Listener.
 */
class ItemDeleteClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    final int position;

    ItemDeleteClickListener(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().showConfirmCancelDialog(adapter.context,
                null, "确定要删除?", null, null,
                new ItemDeleteDialogListener(this));
    }
}
