/*
 * Tracks one remove-member request. onStart shows a loading dialog and onFinish hides it.
 * onSuccess toasts a success message, removes the member from the adapter's list and redraws, and
 * onFailure toasts the server's message. The list is edited only on success.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

class RemoveMemberCallback implements RequestCallback2<Object> {
    final GroupMemberAdapter owner;
    final BeanGroupMember member;

    RemoveMemberCallback(GroupMemberAdapter owner, BeanGroupMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoading(owner.context);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtil.showLong("移除成功");
        owner.members.remove(member);
        owner.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message, Object o) {
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
