/*
 * Handles the server response for deleting a service project at a stored list position. A loading
 * dialog spans the request. Success removes that entry from ServiceProjectAdapter.projects and
 * refreshes, and failure toasts the server message.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class DeleteCallback implements RequestCallback2<Object> {

    final int position;

    final ServiceProjectAdapter outer;

    DeleteCallback(ServiceProjectAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(outer.context, null);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtil.showLong("删除成功");
        outer.projects.remove(position);
        outer.notifyDataSetChanged();

        // Passes the adapter's emptyListener back through setOnEmptyListener after the list has
        // shrunk.
        outer.setOnEmptyListener(outer.emptyListener);
    }

    @Override
    public void onFailure(int i, String s, Object o) {
        ToastUtil.showLong(s);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
