/*
 * Shows one withdrawal record passed in the data extra: its number, its amount, the creation time
 * to the minute and a status text, plus a failure reason when one exists. Tapping item_des opens
 * customer service.
 */
package com.syretec.workman.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanBalanceOrder;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DateFormatter;

public class WithdrawRecordDetailActivity extends BaseActivity {
    @Bind(R.id.item_no)
    UserInfoItemEdit mItemNo;
    @Bind(R.id.item_money)
    UserInfoItemEdit mItemMoney;
    @Bind(R.id.item_time)
    UserInfoItemEdit mItemTime;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_reason)
    TextView mTvReason;

    private BeanBalanceOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record_detail);
        ButterKnife.bind(this);
        order = (BeanBalanceOrder) getIntent().getSerializableExtra("data");
        // Without an order there is nothing to show, so the screen closes at once and
        // showOrderDetail never sees a null.
        if (null == order) {
            finish();
        } else {
            showOrderDetail();
        }
    }

    @OnClick({R.id.item_des})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.item_des:
                ActivityNavigator.openCustomerService(context);
                break;
            default:
                break;
        }
    }

    private void showOrderDetail() {
        // The amount is prefixed with the currency sign resource and formatted by AmountUtil.
        mItemMoney.setValueText(getString(R.string.app_rmb) + AmountUtil.format(order.getAmount()));
        mItemNo.setValueText(order.getBalanceOrderCode());
        // The reason is hidden by default and shown only in the failure branch when the content is
        // non-empty.
        mTvReason.setVisibility(View.GONE);
        String status;
        // Checks run in order: balance state 0 is pending and 1 is success, then a catalog state
        // of -1 means cancelled and anything else is failure. For example, balance state 2 with
        // catalog state -1 reads as cancelled.
        if (order.getBalanceState() == 0) {
            status = "提现申请中";
        } else if (order.getBalanceState() == 1) {
            status = "提现成功";
        } else if (order.getCatalogState() == -1) {
            status = "提现取消";
        } else {
            status = "提现失败";
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the reason hidden.
            if (!TextUtils.isEmpty(order.getReconciliationContent())) {
                mTvReason.setText(order.getReconciliationContent());
                mTvReason.setVisibility(View.VISIBLE);
            }
        }
        mTvStatus.setText(status);
        mItemTime.setValueText(DateFormatter.formatToMinute(order.getCreateTime()));
    }
}
