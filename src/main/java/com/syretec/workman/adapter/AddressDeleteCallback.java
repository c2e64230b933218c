/*
 * Handles the server reply to an address deletion. A loading dialog is shown from onStart until
 * onFinish. Success removes the item at the stored position and redraws the list; failure shows
 * the server's message.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

//删除地址接口回调
class AddressDeleteCallback implements RequestCallback2<Object> {
    final AddressListAdapter adapter;
    final int position;

    AddressDeleteCallback(AddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(adapter.context,null);
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showLong("删除成功");
        // The item is removed between onItemDeleting and onItemDeleted, so the two hooks see the
        // list before and after it shrinks at the same position.
        adapter.onItemDeleting(position);
        adapter.addresses.remove(position);
        adapter.onItemDeleted(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, Object response) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
