/*
 * Lets the user change an order's amount. The order arrives as the serializable "data" extra and
 * its current total is shown in the price item; the submit button sends the typed text with the
 * order code. An empty field stops submission with a toast, and a missing order shows no price and
 * sends nothing.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.util.ToastUtil;

public class EditMoneyActivity extends BaseActivity {

    @Bind(R.id.item_price)
    UserInfoItemEdit mItemPrice;
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    BeanOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_money);
        ButterKnife.bind(this);

        order = (BeanOrder) getIntent().getSerializableExtra("data");

        showPrice();
    }

    private void showPrice() {
        if (order != null)
            mItemPrice.setValueText(order.getTotalAmount() + "元");
    }

    @OnClick({R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String content = mEtPrice.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong("请输入修改价格");
                    return;
                }
                // The text is sent as typed, with no numeric parsing here.
                submitPrice(content);
                break;
        }
    }

    private void submitPrice(String content) {
        if (order == null)
            return;
        // The callback also receives the submitted text.
        httpClient.changeOrderAmount(order.getOrderCode(), content, new EditMoneyCallback(this, content));
    }
}
