/*
 * List adapter for withdrawal records. Each row shows a status text derived from two state fields,
 * the amount with the app_rmb string in front, and a relative creation time. It also shows the
 * bank name with the card's last four characters.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanBalanceOrder;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DateFormatter;

import java.util.List;

/**
 * 提现记录
 */

public class WithdrawRecordAdapter extends CommonAdapter{
    private Context context;
    private List<BeanBalanceOrder> orders;

    public WithdrawRecordAdapter(Context context, List<BeanBalanceOrder> orders) {
        super(context);
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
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
        return R.layout.item_withdraw_record;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_amount = (TextView) holder.findView(convertView,R.id.tv_amount);
        TextView tv_time = (TextView) holder.findView(convertView,R.id.tv_time);
        TextView tv_status = (TextView) holder.findView(convertView,R.id.tv_status);
        TextView tv_bank = (TextView) holder.findView(convertView,R.id.tv_bank);
        BeanBalanceOrder order = orders.get(position);
        // Balance state 0 shows "提现申请中" (withdrawal pending) and 1 shows "提现成功" (succeeded). For
        // any other value, catalog state -1 shows "提现取消" (cancelled) and anything else shows
        // "提现失败" (failed). For example, balance state 2 with catalog state -1 gives cancelled.
        tv_status.setText(
                order.getBalanceState() == 0 ? "提现申请中" :
                        (order.getBalanceState() == 1 ? "提现成功" :
                                (order.getCatalogState() == -1 ? "提现取消" : "提现失败"))
        );
        tv_amount.setText(context.getString(R.string.app_rmb) + AmountUtil.format(order.getAmount()));
        tv_time.setText(DateFormatter.formatRelative(order.getCreateTime()));
        // The card is shown only when it is longer than four characters, as the bank name plus its
        // last four characters in brackets. For example, card "1234567890" under name "X" gives
        // "X(7890)". Shorter or empty cards clear the label, so a recycled row shows nothing from
        // its previous record.
        if(!TextUtils.isEmpty(order.getTransferBankCard()) && order.getTransferBankCard().length() > 4){
            StringBuffer sb = new StringBuffer();
            sb.append(order.getTransferBankCardName()+"(");
            String cardTail = order.getTransferBankCard().substring(order.getTransferBankCard().length() - 4, order.getTransferBankCard().length());
            sb.append(cardTail+")");
            tv_bank.setText(sb.toString());
        }else{
            tv_bank.setText("");
        }
        return convertView;
    }
}
