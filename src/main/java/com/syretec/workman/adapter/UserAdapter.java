/*
 * Lists BeanViewUser rows, each with a name and gender icon, a time line with a type-specific
 * label, a portrait and a chat button. The HomeEnum given at construction picks the label prefix.
 * The chat button opens a private chat through UserChatClickListener.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.model.BeanViewUser;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

public class UserAdapter extends CommonAdapter {
    private List<BeanViewUser> users;
    private Enums.HomeEnum type;
    Context context;

    public UserAdapter(Context context, List<BeanViewUser> users, Enums.HomeEnum type) {
        super(context);
        this.context = context;
        this.users = users;
        this.type = type;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_team_list;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        BeanViewUser user = users.get(i);
        ImageView iv_user = (ImageView) holder.findView(view, R.id.GLImg);
        TextView tv_name = (TextView) holder.findView(view, R.id.name);
        TextView tv_browse_time = (TextView) holder.findView(view, R.id.code);
        TextView tv_chat = (TextView) holder.findView(view, R.id.income_value);

        // 设置私聊图标
        tv_chat.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.contact_my, 0);

        tv_name.setText(ActivityNavigator.displayNameOrCustomer(user.getRealName()));

        // Only gender -1 picks the female icon; any other value, including 0, shows the male one.
        int sexImgId = user.getGender() == -1 ? R.drawable.female : R.drawable.male;
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexImgId, 0);

        // The prefix is "visit time:", "browse time:" or "collect time:" depending on the type.
        // Any other type gets no prefix, so the line shows the relative time alone.
        StringBuffer sb = new StringBuffer();
        switch (type) {
            case VISITORS_NUMBER:
                sb.append("访问时间：");
                break;
            case BROWSE_NUMBER:
                sb.append("浏览时间：");
                break;
            case COLLECT_NUMBER:
                sb.append("收藏时间：");
                break;
            default:
                break;
        }
        tv_browse_time.setText(sb.append(DateFormatter.formatRelative(user.getCreateTime())).toString());
        // The portrait is loaded through displayBaseUrl, the same loader CommentAdapter uses for
        // portraits.
        ImageLoaderHelper.getInstance().displayBaseUrl(user.getPortrait(), iv_user);


        // 添加事件
        tv_chat.setOnClickListener(new UserChatClickListener(this, user));
        return view;
    }
}
