/*
 * Dialog callback for one member removal: confirming calls the owning GroupMemberAdapter's
 * removeMember with the captured member. Cancelling does nothing and leaves the list as it was.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.DialogHelper;

class RemoveConfirmListener implements DialogHelper.DialogClickListener {
    final GroupMemberAdapter owner;
    final BeanGroupMember member;

    RemoveConfirmListener(GroupMemberAdapter owner, BeanGroupMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onConfirm(View view) {
        owner.removeMember(member);
    }

    @Override
    public void onCancel(View view) {

    }
}
