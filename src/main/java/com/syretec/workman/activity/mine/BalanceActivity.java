/*
 * Shows the worker's balance screen and gates withdrawal on real-name verification. The balance
 * request and the verification check both run in onResume, so they refresh whenever the screen
 * comes back, for example after verifying or withdrawing. One onClick handles the withdraw button,
 * the link text, the problem button and the title bar's right button.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.activity.accounts.AttestRealActivity;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DictCache;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.bt_withdraw)
    Button mBtWithdraw;
    @Bind(R.id.tv_look)
    BabushkaText mTvLook;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initViews();
        loadBalance();
    }

    /**
     * The balance request itself is sent from fetchUserInfo on every resume. This method only
     * calls DictCache.getDict with 0 and a null second argument.
     */
    private void loadBalance() {
        DictCache.getInstance().getDict(0, null);
    }

    /**
     * The problem button's listener comes from the binder instead, and the money text starts at
     * zero until other code sets it.
     */
    private void initViews() {
        this.mTitleBar.setRightBtnClickListener(this);
        this.mTvLook.setOnClickListener(this);
        this.mBtWithdraw.setOnClickListener(this);
        this.mTvMoney.setText("\uffe5 0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchUserInfo();
        // The spans are cleared before new ones are appended. Otherwise each resume would add the
        // link text again, for example showing the withdraw-records link twice after two resumes.
        this.mTvLook.clearSpans();
        // Withdrawal is enabled only when approveStatus is exactly 2. A null or any other value
        // shows the verification prompt in two styled parts and disables the button.
        if (this.userSession.loadUser().approveStatus == null || this.userSession.loadUser().approveStatus.intValue() != 2) {
            AppUtil.setBabushaText(this.mTvLook, "余额提现功能仅对实名认证开放，", R.dimen.small, R.color.gray2);
            AppUtil.setBabushaText(this.mTvLook, "立即实名认证", R.dimen.small, R.color.red2);
            this.mBtWithdraw.setEnabled(false);
        } else {
            AppUtil.setBabushaText(this.mTvLook, "提现记录", R.dimen.small, R.color.red2);
            this.mBtWithdraw.setEnabled(true);
        }
        // The appended spans take effect only after rebuildText runs.
        this.mTvLook.rebuildText();
    }

    private void fetchUserInfo() {
        this.httpClient.getBalance(new BalanceCallback(this));
    }

    @Override
    @OnClick({2131624198})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_withdraw:
                startActivity(new Intent(this, WithdrawActivity.class));
                return;
            // This uses the same approveStatus test as onResume. Unverified users go to
            // verification, and verified users go to the withdraw records screen.
            case R.id.tv_look:
                if (this.userSession.loadUser().approveStatus == null || this.userSession.loadUser().approveStatus.intValue() != 2) {
                    startActivity(new Intent(this, AttestRealActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, WithdrawRecordActivity.class));
                    return;
                }
            case R.id.bt_problem:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.BALANCE_WITHDRAW_QUESTIONS);
                return;
            // action_right is the title bar's right button, which initViews registered, and it
            // opens the transaction records.
            case R.id.action_right:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                return;
            default:
                return;
        }
    }
}
