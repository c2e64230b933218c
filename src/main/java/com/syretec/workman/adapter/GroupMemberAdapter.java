/*
 * Lists group members with avatar, name and an action label on each row. The row whose user id
 * equals groupInfo's user id shows a disabled 群主 tag. Other rows show a 移除 button, and only when
 * the logged-in user's id equals groupInfo's user id. A tap goes to RemoveMemberListener, then
 * confirmRemove opens a confirm dialog, then RemoveConfirmListener calls removeMember to send the
 * request. RemoveMemberCallback then drops the member and redraws.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.UserManager;

import java.util.List;

public class GroupMemberAdapter extends CommonAdapter {

    /**
     * Package-visible because RemoveMemberCallback removes entries from it directly.
     */
    List<BeanGroupMember> members;
    private BeanGroupInfo groupInfo;

    public GroupMemberAdapter(Context context, List<BeanGroupMember> members,BeanGroupInfo groupInfo) {
        super(context);
        this.members = members;
        this.groupInfo = groupInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_team_not;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final BeanGroupMember member = members.get(position);
        ImageView GLimg = (ImageView) holder.findView(convertView,R.id.GLImg);
        TextView name = (TextView) holder.findView(convertView,R.id.name);
        TextView remove = (TextView) holder.findView(convertView,R.id.remove);
        CheckBox cb_select = (CheckBox) holder.findView(convertView,R.id.select);
        // The shared row layout carries a selection checkbox that TeamSelectAdapter uses; it is
        // hidden here.
        cb_select.setVisibility(View.GONE);
        boolean isAdmin = groupInfo.getUserId().equals(member.getUserId());
        if(isAdmin){
            remove.setVisibility(View.VISIBLE);
        }else {
            // loadUser() is called on every bind to compare the logged-in id with groupInfo's user
            // id.
            remove.setVisibility(groupInfo.getUserId().equals(UserManager.getInstance().loadUser().id) ? View.VISIBLE : View.GONE);
        }

        remove.setEnabled(!isAdmin);
        remove.setText(isAdmin?"群主":"移除");
        remove.setBackgroundResource(isAdmin?0: R.drawable.btn_circle_selector_while_gray);

        name.setText(ActivityNavigator.displayNameOrUnknown(member.getUserName()));
        ImageLoaderHelper.getInstance().displayBaseUrl(member.getUserPortrait(), GLimg);
        // Also set on the 群主 row, but that label is disabled, so its clicks do not reach the
        // listener.
        remove.setOnClickListener(new RemoveMemberListener(this,member));
        return convertView;
    }

    void confirmRemove(final BeanGroupMember member) {
        // Falls back to a generic wording when the name is null or empty, so the prompt never
        // shows a blank name.
        String userNameHint = TextUtils.isEmpty(member.getUserName()) ? "该成员" : member.getUserName();
        String message = String.format("确定要把%s从群聊中移除吗?", userNameHint);
        DialogHelper.getInstance().showConfirmCancelDialog(context, null, message, null, null,new RemoveConfirmListener(this,member));
    }

    final void removeMember(final BeanGroupMember member) {
        // Sends the member's group id and user id; the list changes only in the callback's success
        // path.
        ApiClient.getInstance().requestByIdWithText(member.getGroupId(), member.getUserId(), new RemoveMemberCallback(this,member));
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers must read members directly instead of using getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
