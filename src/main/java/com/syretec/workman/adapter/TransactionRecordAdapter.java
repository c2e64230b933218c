/*
 * List adapter for balance transaction records. Each row shows a relative creation time and the
 * amount with the app_rmb string in front, formatted with "#0.00". It also shows a type label that
 * CatalogNameListener fills once DictCache turns the record's catalog into a name.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanBalanceLogs;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.DictCache;

import java.util.List;

/**
 *  交易记录
 */

public class TransactionRecordAdapter extends CommonAdapter {
    /**
     * Used to read the app_rmb string placed in front of the amount.
     */
    private Context context;
    private List<BeanBalanceLogs> logs;

    public TransactionRecordAdapter(Context context, List<BeanBalanceLogs> logs) {
        super(context);
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_record;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_type = (TextView) holder.findView(convertView,R.id.tv_type);
        TextView tv_time = (TextView) holder.findView(convertView,R.id.tv_time);
        TextView tv_amount = (TextView) holder.findView(convertView,R.id.tv_amount);
        BeanBalanceLogs bean = logs.get(position);
        tv_time.setText(DateFormatter.formatRelative(bean.createTime));
        tv_amount.setText(context.getString(R.string.app_rmb)+ AmountUtil.format(bean.amount,"#0.00"));
        // The type label is written by the listener when the lookup answers, not here. An empty
        // answer falls back to other income or other expense, depending on the amount's sign.
        DictCache.getInstance().getDict(bean.catalog,new CatalogNameListener(this,tv_type,bean));//获取字典
        return convertView;
    }
}
