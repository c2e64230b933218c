/*
 * Lets the user pick a reason for refusing a service order and send it. onCreate inflates the
 * layout, binds the views, reads the order from the "data" extra and resets the reason. Clicking
 * submit validates the reason and then shows a confirmation dialog. submitRefuse sends the order
 * code and reason to httpClient.rejectOrder, with a callback that receives this activity. The
 * reason field is shared state: onClick checks it at submit time and submitRefuse reads it again
 * later.
 */
package com.syretec.workman.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

public class RefuseOrdersActivity extends BaseActivity {
    @Bind(R.id.rb1)
    RadioButton mRb1;
    @Bind(R.id.rb2)
    RadioButton mRb2;
    @Bind(R.id.rb3)
    RadioButton mRb3;
    @Bind(R.id.rb4)
    RadioButton mRb4;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.item_other)
    UserInfoItemEdit mItemOther;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    BeanOrder order;
    String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_orders);
        // Binding must come after setContentView, otherwise the required views cannot be found.
        ButterKnife.bind(this);

        order = (BeanOrder) getIntent().getSerializableExtra("data");

        setupViews();
    }

    private void setupViews() {
        reason = "";

        // The free-text item starts hidden, and onClick reads its text only when the fourth radio
        // option is checked.
        mItemOther.setVisibility(View.GONE);

        // Checked-change handling goes to a separate listener that holds this activity; it can
        // reach these fields because they are package-visible.
        mRadioGroup.setOnCheckedChangeListener(new RefuseOrdersCheckedListener(this));
    }

    @OnClick(R.id.bt_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // the last option takes the reason typed by the user
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb4) {
                    reason = mItemOther.getValueText();
                }

                // An empty reason covers two cases: nothing chosen, or the fourth option with no
                // text typed. Each case gets its own toast.
                if (TextUtils.isEmpty(reason)) {
                    if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb4) {
                        ToastUtil.showLong("请输入其他原因");
                    } else {
                        ToastUtil.showLong("请选择拒绝原因");
                    }

                    return;
                }

                showRefuseDialog();
                break;

            default:
                break;
        }
    }

    private void showRefuseDialog() {
        // The dialog listener is given this activity; the refusal is sent only when submitRefuse
        // runs.
        DialogHelper.getInstance().showConfirmCancelDialog(context, null, "是否拒绝服务订单?", "拒绝", null,
                new RefuseOrdersLoadingListener(this));
    }

    /**
     * Package-private so other classes in this package can call it. It sends whatever reason holds
     * at that moment.
     */
    final void submitRefuse() {
        httpClient.rejectOrder(order.getOrderCode(), reason, new RefuseOrdersSubmitCallback(this));
    }
}
