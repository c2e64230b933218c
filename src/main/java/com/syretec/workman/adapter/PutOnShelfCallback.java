/*
 * Handles the server response for putting a service project on the shelf. A loading dialog with a
 * submitting message spans the request. Success sets the project at the stored position to state 1
 * and redraws, and failure toasts the server message.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class PutOnShelfCallback implements RequestCallback2<Object> {

    final int position;

    final ServiceProjectAdapter outer;

    PutOnShelfCallback(ServiceProjectAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(outer.context, "提交上架中...");
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtil.showLong("上架成功");
        BeanServiceProject project = outer.projects.get(position);
        // Changes the shared project object in place, so the redraw that follows reads the new
        // state.
        project.setState(1);
        outer.notifyDataSetChanged();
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
