/*
 * Edits the bank account used for withdrawals. The form is prefilled from the current user. The
 * bank is chosen in BankListActivity, and the card number is checked before saving. The field
 * executor holds the currently chosen bank, which supplies the bank code when the name changes. A
 * save sends only the fields that differ from the stored user. If nothing changed, the screen
 * finishes without a request.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanBank;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.ToastUtil;

public class BankBindingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used in startActivityForResult so that onActivityResult can pick out the bank-list result.
     */
    public static final int REQUEST_CODE_BANK_LIST = 1010;
    /**
     * Starts as the user's stored bank code and name, and is replaced by the bank picked in the
     * list.
     */
    BeanBank executor;
    @Bind(R.id.bt_binding)
    Button mBtBinding;
    @Bind(R.id.item_bank)
    UserInfoItem mItemBank;
    @Bind(R.id.item_card)
    UserInfoItemEdit mItemCard;
    @Bind(R.id.item_people)
    UserInfoItemEdit mItemPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_binding);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The payee name is shown but cannot be edited, so a save can only change the bank and the
     * card number.
     */
    private void initViews() {
        this.mItemBank.setOnClickListener(this);
        this.mBtBinding.setOnClickListener(this);
        this.mItemPeople.setValueText(this.userSession.loadUser().transferBankUserName);
        this.mItemPeople.setItemValueEnabled(false);
        this.mItemCard.setValueText(this.userSession.loadUser().transferBankCard);
        this.mItemBank.setValueText(this.userSession.loadUser().transferBankCardName);
        this.mItemBank.setItemValueGravity(3);
        this.executor = new BeanBank(this.userSession.loadUser().transferBankCardCode, this.userSession.loadUser().transferBankCardName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_bank:
                Intent intent = new Intent(this, BankListActivity.class);
                // The current bank name is passed as "value" so the list can pre-check the
                // matching bank.
                intent.putExtra("value", this.mItemBank.getValueText());
                startActivityForResult(intent, REQUEST_CODE_BANK_LIST);
                return;
            case R.id.bt_binding:
                String bankName = this.mItemBank.getValueText();
                String cardNum = this.mItemCard.getValueText();
                // The checks run in order: bank, then card presence, then length. For example, a
                // 13-digit card is rejected and a 14-digit one passes to saveBankInfo.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.showShort("请选择银行");
                    return;
                } else if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil.showShort("请输入银行卡号");
                    return;
                } else if (cardNum.length() < 14) {
                    ToastUtil.showLong("银行卡号不能小于14位");
                    return;
                } else {
                    saveBankInfo(bankName, cardNum);
                    return;
                }
            default:
                return;
        }
    }

    private void saveBankInfo(String bankName, String cardNum) {
        ReqUserParams reqUserParams = new ReqUserParams();
        // Only fields that differ from the current user are sent
        boolean needSave = false;
        // bankName is non-empty here, so a stored name that is null or different both count as a
        // change, and the bank code is taken from executor.
        if (!bankName.equals(this.userSession.loadUser().transferBankCardName)) {
            needSave = true;
            reqUserParams.setTransferBankCardName(bankName);
            reqUserParams.setTransferBankCardCode(this.executor.getSubBranchCode());
        }
        // For example, keeping the bank but entering a new card sends only the card number.
        if (!cardNum.equals(this.userSession.loadUser().transferBankCard)) {
            needSave = true;
            reqUserParams.setTransferBankCard(cardNum);
        }
        if (needSave) {
            ApiClient.getInstance().updateUser(reqUserParams, new BankBindingCallback(this, bankName, cardNum));
            return;
        }
        ToastUtil.showShort(this.context.getString(R.string.save_succ));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A cancelled pick leaves executor and the bank text as they were.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_CODE_BANK_LIST:
                    // The "data" key matches the one BankListActivity uses when it returns the
                    // selected bank.
                    this.executor = (BeanBank) data.getSerializableExtra("data");
                    this.mItemBank.setValueText(this.executor.getName());
                    return;
                default:
                    return;
            }
        }
    }
}
