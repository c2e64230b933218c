/*
 * Withdrawal screen that shows the bound bank card, takes an amount and submits it. On request it
 * also opens a help page or the card binding screen. Clicks on the bank row, the withdraw button
 * and the problem button all land in one onClick; the first two are wired in initViews and the
 * third by the binder. Bank info and balance reload on every resume. Balance and submit results go
 * to callback objects that are given this activity.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

/**
 * 类描述: 提现界面
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.item_bank)
    UserInfoItem mItemBank;
    @Bind(R.id.item_money)
    UserInfoItemEdit mItemMoney;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.bt_withdraw)
    Button mBtWithdraw;

    /**
     * Package-visible, so helper objects holding this activity can reach it. submitWithdraw
     * declares its own local with the same name and does not read this field.
     */
    double amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The remark starts formatted with "0" as its argument.
        String approve = getString(R.string.withdraw_remark, "0");
        mTvRemark.setText(approve);

        // The watcher sits on the row's inner edit box, so it sees every typed change to the
        // amount.
        mItemMoney.getValueEdit().addTextChangedListener(moneyWatcher);
        mItemBank.setOnClickListener(this);
        mBtWithdraw.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a card bound in BankBindingActivity shows up on return.
        refreshBankInfo();
        loadBalance();
    }

    private void refreshBankInfo() {
        CurUser user = userSession.loadUser();
        if (!TextUtils.isEmpty(user.transferBankCard)) {
            StringBuffer temp = new StringBuffer();
            temp.append(user.transferBankCardName + "(");
            // Shows the card name and the card's last four characters. For example, name "ABC
            // Bank" with a card ending "5678" gives "ABC Bank(5678)". The card must have at least
            // four characters.
            temp.append(user.transferBankCard.substring(user.transferBankCard.length() - 4, user.transferBankCard.length()) + ")");
            mItemBank.setValueText(temp.toString());
        } else {
            mItemBank.setItemValueHint(R.string.app_not_binding);
        }
    }

    private void loadBalance() {
        httpClient.getBalance(new WithdrawBalanceCallback(this));
    }

    @Override
    @OnClick(R.id.bt_problem)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_bank://选择银行卡
                CurUser user = userSession.loadUser();
                // A null status counts as not verified, so the binding screen opens only for
                // STATE_PASSED.
                if (user.approveStatus == null || user.approveStatus != UserManager.STATE_PASSED) {
                    ToastUtil.showLong("请先完成实名认证");
                } else {
                    Intent intent = new Intent(this, BankBindingActivity.class);
                    this.startActivity(intent);
                }

                break;
            case R.id.bt_withdraw://立即提现

                // This check tests the card name, not the card number that refreshBankInfo shows.
                String transferBankCard = userSession.loadUser().transferBankCardName;
                if(TextUtils.isEmpty(transferBankCard)){
                    ToastUtil.showLong("请先绑定银行卡");
                }else {
                    submitWithdraw();
                }
                break;
            case R.id.bt_problem://常见问题
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.BALANCE_WITHDRAW_QUESTIONS);
                break;
        }
    }

    /**
     * Field initialisers run before onCreate, so initViews can attach this watcher even though it
     * is declared further down.
     */
    private TextWatcher moneyWatcher = new WithdrawAmountWatcher(this);

    private void submitWithdraw() {
        // The entry must hold a number: "12.5" sends 12.5, while empty text makes parseDouble
        // throw NumberFormatException. The same amount is also handed to the callback.
        double amount = Double.parseDouble(mItemMoney.getValueText().toString());
        ApiClient.getInstance().withdraw(amount, new WithdrawSubmitCallback(this, amount));
    }
}
