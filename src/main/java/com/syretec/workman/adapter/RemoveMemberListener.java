/*
 * Click handler for a member row's action label: it keeps the adapter and member captured at bind
 * time and forwards the click to confirmRemove, which asks for confirmation before any request is
 * sent.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanGroupMember;

class RemoveMemberListener implements View.OnClickListener {
    final GroupMemberAdapter owner;
    final BeanGroupMember member;

    RemoveMemberListener(GroupMemberAdapter owner, BeanGroupMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        owner.confirmRemove(member);
    }
}
