/*
 * Displays one order, starting from the BeanOrder passed in the launching intent under "data".
 * Server calls go through httpClient with callback objects that receive this activity.
 * showOrderInfo fills the views from orderDetail and ends with refreshActionButtons, which asks
 * OrderUtils for the state of three action buttons and stores it in orderStatus. onClick then uses
 * that stored state to open follow-up screens or dialogs, passing orderInfo along. A registered
 * broadcast receiver updates the service time of this order when another screen changes it, and
 * buildTimeText turns the order's timestamps into a summary block.
 */
package com.syretec.workman.activity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import io.rong.imkit.RongIM;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_end_des)
    TextView mTvEndDes;
    @Bind(R.id.item_status)
    UserInfoItemEdit mItemStatus;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    @Bind(R.id.btv_title)
    BabushkaText mBtvTitle;
    @Bind(R.id.item_way)
    UserInfoItemEdit mItemWay;
    @Bind(R.id.item_time)
    UserInfoItemEdit mItemTime;
    @Bind(R.id.item_customer)
    UserInfoItemEdit mItemCustomer;
    @Bind(R.id.item_price)
    UserInfoItemEdit mItemPrice;
    @Bind(R.id.item_actual_price)
    UserInfoItemEdit mItemActualPrice;
    @Bind(R.id.item_edit_price)
    UserInfoItemEdit mItemEditPrice;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.flt_contact)
    FrameLayout mFltContact;
    @Bind(R.id.flt_phone)
    FrameLayout mFltPhone;
    @Bind(R.id.tv_one)
    TextView mTvOne;
    @Bind(R.id.tv_two)
    TextView mTvTwo;
    @Bind(R.id.tv_three)
    TextView mTvThree;
    @Bind(R.id.item_leave_msg)
    UserInfoItemEdit mItemLeaveMsg;
    @Bind(R.id.item_tip)
    UserInfoItemEdit mItemTip;
    @Bind(R.id.item_address)
    UserInfoItemEdit mItemAddress;
    @Bind(R.id.scrollView3)
    PullToRefreshScrollView mScrollView;

    private OrderUtils statusHelper;
    /**
     * Read from the intent in onCreate and passed unchanged in type to every follow-up activity.
     * EditTimeReceiver and buildTimeText both change its fields, so later screens see those
     * updates.
     */
    BeanOrder orderInfo;
    /**
     * Stays null until something outside this file sets it. showOrderInfo and buildTimeText read
     * it without a check, so it must be set before either runs.
     */
    BeanOrderDetail orderDetail;
    private EditTimeReceiver editTimeReceiver;

    /**
     * Assigned only in refreshActionButtons. onClick reads its button states, so the buttons act
     * on whatever state was last computed.
     */
    private OrderStatus orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and bind must precede initViews, which
        // uses mScrollView and mFltContact.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);

        orderInfo = (BeanOrder) getIntent().getSerializableExtra("data");
        ButterKnife.bind(this);
        initViews();

        registerEditTimeReceiver();

        // The full order is fetched here only when spId is 0. onResume separately requests the
        // order through loadOrderTimeline whenever orderInfo is present.
        if (orderInfo != null && orderInfo.getSpId() == 0) {
            loadOrderDetail();
        }
    }

    /**
     * Registered on every onCreate and paired with the unregister in onDestroy. Adding another
     * registration path without a matching unregister would leak the receiver.
     */
    public void registerEditTimeReceiver() {
        editTimeReceiver = new EditTimeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syretec.workman.ACTION_ORDER_EDIT_TIME");
        context.registerReceiver(editTimeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(editTimeReceiver);
    }

    private class EditTimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.syretec.workman.ACTION_ORDER_EDIT_TIME".equals(intent.getAction())) {
                // 修改时间后要改下按钮状态
                String time = intent.getStringExtra("value");
                // The order code in the "data" extra is compared with this screen's order, so
                // broadcasts meant for other open orders are ignored.
                String code = intent.getStringExtra("data");
                if (orderInfo.getOrderCode().equals(code)) {
                    orderInfo.setServiceTime(time);
                    // Setting the remaining modification count to 0 makes refreshActionButtons
                    // hide the modify-time button on its next run.
                    orderInfo.setServiceTimeAbleModifyTimes(0);
                    refreshActionButtons();
                }
            }
        }
    }

    private void loadOrderDetail() {
        httpClient.getOrder(orderInfo.getOrderCode(), new OrderDetailCallback(this));
    }

    /**
     * Does nothing until orderDetail exists. The visibility from OrderUtils is applied first and
     * then overridden. For example, if oneState is BTN_MODIFY_SERVICE_TIME, oneVis is VISIBLE and
     * getServiceTimeAbleModifyTimes() returns 0, the button ends up GONE.
     */
    final void refreshActionButtons() {
        if (orderDetail != null) {
            orderStatus = OrderUtils.getInstance().getOrderStatus(orderDetail);
            mTvOne.setText(orderStatus.oneTxt);
            mTvOne.setVisibility(orderStatus.oneVis);
            // 没有剩余修改次数时隐藏修改时间按钮
            if (orderStatus.oneState == OrderUtils.BTN_MODIFY_SERVICE_TIME && orderInfo.getServiceTimeAbleModifyTimes() == 0) {
                mTvOne.setVisibility(View.GONE);
            }
            mTvTwo.setText(orderStatus.twoTxt);
            mTvTwo.setVisibility(orderStatus.twoVis);

            mTvThree.setText(orderStatus.threeTxt);
            mTvThree.setVisibility(orderStatus.threeVis);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the edit, refuse and refund
        // screens opened from onClick, so those changes are fetched again.
        loadOrderTimeline();
    }

    final void loadOrderTimeLogs() {
        httpClient.getOrderStatus(orderInfo.getOrderCode(), new OrderDetailMapCallback(this));
    }

    /**
     * Builds the text block shown in mTvNo in a fixed order: created time, then pay and receive
     * times if present, then one line for each non-empty map key in the order checked, then the
     * finish time. The order code always comes last, with no trailing newline. For example, with
     * only create and pay times set and a null map, the result has three lines ending with the
     * order code.
     */
    final void buildTimeText(Map<String, String> map) {
        StringBuffer time = new StringBuffer();
        time.append("下单时间：").append(DateFormatter.formatToMinute(orderDetail.getCreateTime())).append("\n");
        if (!TextUtils.isEmpty(orderDetail.getPayTime())) {
            time.append("支付时间：").append(DateFormatter.formatToMinute(orderDetail.getPayTime())).append("\n");
        }
        if (!TextUtils.isEmpty(orderDetail.getReceiveTime())) {
            time.append("接单时间：").append(DateFormatter.formatToMinute(orderDetail.getReceiveTime())).append("\n");
        }

        if (map != null) {
            if (!TextUtils.isEmpty(map.get("-120"))) {
                time.append("取消时间：").append(DateFormatter.formatToMinute(map.get("-120"))).append("\n");
            }
            if (!TextUtils.isEmpty(map.get("-110"))) {
                time.append("取消时间：").append(DateFormatter.formatToMinute(map.get("-110"))).append("\n");
            }
            if (!TextUtils.isEmpty(map.get("270"))) {
                time.append("取消时间：").append(DateFormatter.formatToMinute(map.get("270"))).append("\n");
            }
            if (!TextUtils.isEmpty(map.get("260"))) {
                time.append("取消时间：").append(DateFormatter.formatToMinute(map.get("260"))).append("\n");
            }
            if (!TextUtils.isEmpty(map.get("240"))) {
                time.append("拒单时间：").append(DateFormatter.formatToMinute(map.get("240"))).append("\n");
            }
            if (!TextUtils.isEmpty(map.get("200"))) {
                time.append("申请退款时间：").append(DateFormatter.formatToMinute(map.get("200"))).append("\n");
            }
            // Besides adding a line, this key writes its timestamp and state 299 back into
            // orderInfo, so screens opened afterwards receive the updated order.
            if (!TextUtils.isEmpty(map.get("299"))) {
                time.append("退款完成时间：").append(DateFormatter.formatToMinute(map.get("299"))).append("\n");
                orderInfo.setUpdateTime(map.get("299"));
                orderInfo.setOrderState(299);
            }
        }

        if (!TextUtils.isEmpty(orderDetail.getFihshTime())) {
            time.append("完成时间：").append(DateFormatter.formatToMinute(orderDetail.getFihshTime())).append("\n");
        }

        time.append("订单编号：").append(orderDetail.getOrderCode());
        mTvNo.setText(time.toString());
    }


    /**
     * Returns quietly when no order came with the intent. Otherwise the response goes to
     * OrderDetailLoadCallback, which holds this activity.
     */
    final void loadOrderTimeline() {
        if (orderInfo == null) {
            return;
        }
        httpClient.getOrderDetail(orderInfo.getOrderCode(), new OrderDetailLoadCallback(this));
    }

    final void showOrderInfo() {
        // Clearing the spans first makes a repeated call rebuild the title from scratch instead of
        // adding to the previous name and price spans.
        mBtvTitle.clearSpans();
        AppUtil.setBabushaText(mBtvTitle, orderDetail.getSpName() + "\n", R.dimen.big, R.color.black);
        AppUtil.setBabushaText(mBtvTitle, "￥" + orderDetail.getPrice(), R.dimen.big, R.color.red2, 1);
        AppUtil.setBabushaText(mBtvTitle, "/" + orderDetail.getUnits(), R.dimen.small, R.color.red2);
        mBtvTitle.rebuildText();

        ImageLoaderHelper.getInstance().display(OrderUtils.getInstance().firstPart(orderDetail.getImages()), mIvImg);
        ImageLoaderHelper.getInstance().displayBaseUrl(orderDetail.getUserPortrait(), mIvHead);

        mItemCustomer.setValueText(ActivityNavigator.displayNameOrCustomer(orderDetail.getUserName()) + "  " + orderDetail.getUserMobile());
        mItemWay.setValueText(statusHelper.getServiceModeText(orderDetail.getServiceMode()));
        mItemPrice.setValueText(orderDetail.getServiceAmount() + "元");
        mItemTip.setValueText(orderDetail.getTip() + "元");
        mItemTip.setVisibility(orderDetail.getTip() == 0 ? View.GONE : View.VISIBLE);
        mItemActualPrice.setValueText(orderDetail.getTotalAmount() + "元");

        // The row shows the difference between the real amount and the service amount, and is
        // hidden when that difference is 0. For example, a difference of -20.0 is shown as "-
        // 20.0元" by negating it after the minus sign, and 15.0 as "+ 15.0元".
        double editPrice = AmountUtil.subtract(orderDetail.getRealAmount(), orderDetail.getServiceAmount());
        mItemEditPrice.setVisibility(editPrice == 0 ? View.GONE : View.VISIBLE);
        if (editPrice < 0) {
            mItemEditPrice.setValueText("- " + (0 - editPrice) + "元");
        } else {
            mItemEditPrice.setValueText("+ " + editPrice + "元");
        }

        mItemStatus.setValueText(statusHelper.getOrderStateText(orderDetail.getOrderState()));
        // The time and address rows are always hidden on this screen, whatever the order contains.
        mItemTime.setVisibility(View.GONE);
        mItemAddress.setVisibility(View.GONE);

        mTvName.setText(ActivityNavigator.displayNameOrCustomer(orderDetail.getUserName()));

        //底部显示文字
        String endDes = statusHelper.getTimeoutHint(orderDetail);
        mTvEndDes.setText(endDes);
        mTvEndDes.setVisibility(TextUtils.isEmpty(endDes) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(orderDetail.getLeaveMsg())) {
            mItemLeaveMsg.setValueText(orderDetail.getLeaveMsg());
            mItemLeaveMsg.setVisibility(View.VISIBLE);
        } else {
            mItemLeaveMsg.setVisibility(View.GONE);
        }

        // Called last so the buttons reflect the orderDetail just displayed, and so orderStatus is
        // fresh before any click uses it.
        refreshActionButtons();
    }

    private void initViews() {
        mScrollView.setOnRefreshListener(new OrderDetailRefreshListener(this));
        statusHelper = OrderUtils.getInstance();
        // flt_contact is not in the @OnClick list, so this listener is its only route into
        // onClick.
        mFltContact.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.flt_phone, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flt_contact:
                if (orderDetail != null) {
                    // The customer's id, name and portrait are saved locally before the private
                    // chat opens for that user id.
                    DataManager.getInstance().upsertUserInfo(orderDetail.getUserId(), orderDetail.getUserName(), orderDetail.getUserPortrait());
                    // 跳转聊天记录
                    RongIM.getInstance().startPrivateChat(this, orderDetail.getUserId(), ActivityNavigator.displayNameOrCustomer(orderDetail.getUserName()));
                }
                break;

            case R.id.flt_phone:
                if (orderDetail != null) {
                    ActivityNavigator.dialPhone(context, orderDetail.getUserMobile());
                }
                break;

            case R.id.tv_one:
                if (orderStatus.oneState == OrderUtils.BTN_MODIFY_PRICE) {
                    openNextActivity(EditMoneyActivity.class);
                } else if (orderStatus.oneState == OrderUtils.BTN_MODIFY_SERVICE_TIME) {
                    openNextActivity(EditTimeActivity.class);
                }
                break;

            case R.id.tv_two:
                if (orderStatus.twoState == OrderUtils.BTN_DELETE_ORDER) {
                    performTwoAction();
                } else if (orderStatus.twoState == OrderUtils.BTN_REJECT_ORDER) {
                    openNextActivity(RefuseOrdersActivity.class);
                }
                break;

            case R.id.tv_three:
                if (orderStatus.threeState == OrderUtils.BTN_ACCEPT_ORDER) {
                    performThreeAction();
                } else if (orderStatus.threeState == OrderUtils.BTN_REFUND_DETAIL) {
                    openNextActivity(RefundDetailActivity.class);
                }
                break;
        }
    }

    private void performTwoAction() {
        statusHelper.showDeleteDialog(context, orderInfo.getOrderCode(), new OrderDetailFinishListener(this));
    }

    private void performThreeAction() {
        statusHelper.showAcceptDialog(context, orderInfo.getOrderCode(), new OrderDetailReloadListener(this));
    }

    /**
     * The order goes under the same "data" key that onCreate reads, so a target screen can read it
     * the same way this one does.
     */
    private void openNextActivity(Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", orderInfo);
        context.startActivity(intent);
    }

}
