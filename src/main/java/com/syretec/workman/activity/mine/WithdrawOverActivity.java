/*
 * Withdrawal result screen that shows the bank text and amount passed in the starting Intent. Its
 * finish button gets a close listener that is given this activity.
 */
package com.syretec.workman.activity.mine;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItem;

/**
 * 类描述: 提现完成
 */
public class WithdrawOverActivity extends BaseActivity {

    @Bind(R.id.item_bank)
    UserInfoItem mItemBank;
    @Bind(R.id.item_money)
    UserInfoItem mItemMoney;
    @Bind(R.id.bt_over)
    Button mBtOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw_over);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String type = getIntent().getStringExtra("type");
        // A missing "value" extra falls back to 0. A missing "type" extra passes null to
        // setValueText.
        double value = getIntent().getDoubleExtra("value", 0);

        mItemBank.setValueText(type);
        // The double is appended the way Java prints it. A value of 100 therefore shows as the
        // app_rmb text followed by "100.0".
        mItemMoney.setValueText(getString(R.string.app_rmb) + value);
        mBtOver.setOnClickListener(new WithdrawOverCloseListener(this));
    }
}
