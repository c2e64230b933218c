/*
 * Binds BeanRecommendOrderList entries to item_my_team_list rows, each showing a portrait, a
 * display name, a work number and a received-order count. Rows have no click handling.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.model.BeanRecommendOrderList;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

/**
 * @function 我的团队列表adapter
 */

public class TeamListAdapter extends CommonAdapter {

    private List<BeanRecommendOrderList> list;
    private Context context;

    public TeamListAdapter(Context context, List<BeanRecommendOrderList> mList) {
        super(context);
        this.context = context;
        list = mList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_team_list;
    }

    @Override
    public View bindItemView(int i, View convertView, ViewGroup viewGroup, ViewHolder holder) {
        BeanRecommendOrderList data = list.get(i);

        ImageView headImage = (ImageView) holder.findView(convertView, R.id.GLImg);
        TextView name = (TextView) holder.findView(convertView, R.id.name);
        TextView code = (TextView) holder.findView(convertView, R.id.code);
        TextView incomeValue = (TextView) holder.findView(convertView, R.id.income_value);

        name.setText(ActivityNavigator.displayNameOrUnknown(data.getRealName()));
        // A null or empty work number shows a fixed placeholder text instead, since
        // TextUtils.isEmpty covers both cases.
        code.setText(TextUtils.isEmpty(data.getWorkNumber()) ? "暂无编号" : data.getWorkNumber());
        // The count is followed by the unit 单, so 12 is shown as 12单.
        incomeValue.setText(data.getTotalReceiveOrderNum() + "单");
        // The portrait path is appended to the image base URL from UrlConstant; a null path adds
        // the text null at the end.
        ImageLoaderHelper.getInstance().displayWithStyle(UrlConstant.getImageUrl() + data.getStaffPortrait(), headImage, false);

        return convertView;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Rows bind straight from list by position; getItem and getItemId return fixed values.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
