/*
 * Shows the refund history for the order passed in the "data" extra and lets the worker answer a
 * pending refund. onResume refetches the refund by order code each time the screen becomes
 * visible. showRefund turns the refund's logs into RefundLogItem steps, then adds waiting, success
 * or pending-result steps based on the refund and order states. showLogs inflates one timeline row
 * per step. Declining opens NoRefundActivity, and agreeing sends agreeRefund.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.RefundImageAdapter;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanRefund;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.StaffImageUploader;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btv_status)
    BabushkaText mBtvStatus;
    @Bind(R.id.llt_content)
    LinearLayout mLltContent;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_yes)
    TextView mTvYes;
    @Bind(R.id.tv_refund_des)
    TextView mTvRefundDes;

    /**
     * Read once in onCreate. The load and click paths use its order code, and showRefund also
     * reads its order state and update time.
     */
    private BeanOrder order;
    private List<BeanRefund> refunds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);

        order = (BeanOrder) getIntent().getSerializableExtra("data");
        if (order == null)
            this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the log each time the activity becomes
        // visible again, including after the decline screen closes.
        loadRefund();
    }

    final void loadRefund() {
        // The request is keyed by the order code, not a refund id, and its callback is built with
        // this activity.
        httpClient.getRefund(order.getOrderCode(), new RefundDetailRequestCallback(this));
    }

    final void showRefund(BeanRefund refund) {
        OrderUtils orderUtils = OrderUtils.getInstance();
        // Spans are cleared before appending so that repeated calls from onResume do not stack
        // status text.
        mBtvStatus.clearSpans();
        AppUtil.setBabushaText(mBtvStatus, "状态：", R.dimen.normal, R.color.black);
        // When the order state is REFUND_COMPLETE the success text is shown whatever the refund's
        // own state is; otherwise the refund state is mapped to text.
        AppUtil.setBabushaText(mBtvStatus, order.getOrderState() == OrderUtils.REFUND_COMPLETE ? "退款成功" : orderUtils.getRefundStateText(refund.getState()), R.dimen.normal, R.color.red2);
        mBtvStatus.rebuildText();

        // Steps follow log order, and each branch sets the status line, the detail text and any
        // images for one log state.
        List<RefundLogItem> items = new ArrayList<>();
        for (BeanRefund.LogsEntity logsEntity : refund.getLogs()) {
            switch (logsEntity.getState()) {
                // Log states 1 and -1 share one shape: an optional reason, then the handling time,
                // with status text chosen by which of the two states it is.
                case 1:
                case -1:
                    RefundLogItem replyStep = new RefundLogItem();
                    replyStep.highlighted = true;
                    StringBuffer replyText = new StringBuffer();
                    if (!TextUtils.isEmpty(logsEntity.getHandleResult()))
                        replyText.append("原因：" + logsEntity.getHandleResult() + "\n");
                    replyStep.content = replyText.append("处理时间：" + DateFormatter.formatToMinute(logsEntity.getCreateTime())).toString();
                    replyStep.status = (logsEntity.getState() == 1 ? "帮帮同意退款\n" : "帮帮不同意退款\n");
                    // The refund-level staff image string is parsed for every such log, so two
                    // reply logs show the same images.
                    replyStep.images = StaffImageUploader.getInstance().parseImages(refund.getStaffImages());
                    items.add(replyStep);
                    break;
                // Log state 0 always shows the amount, then an optional reason and the application
                // time, with the customer's images attached.
                case 0:
                    RefundLogItem applyStep = new RefundLogItem();
                    applyStep.highlighted = true;
                    StringBuffer applyText = new StringBuffer();
                    applyText.append("金额：" + logsEntity.getTotalAmount() + "元\n");
                    if (!TextUtils.isEmpty(logsEntity.getHandleResult()))
                        applyText.append("原因：" + logsEntity.getHandleResult() + "\n");
                    applyStep.content = applyText.append("申请时间：" + DateFormatter.formatToMinute(logsEntity.getCreateTime())).toString();
                    applyStep.status = "顾客申请退款\n";
                    applyStep.images = StaffImageUploader.getInstance().parseImages(refund.getUserImages());
                    items.add(applyStep);
                    break;
                // Log state 2 carries only a handling time and no images.
                case 2:
                    RefundLogItem interveneStep = new RefundLogItem();
                    interveneStep.highlighted = true;
                    StringBuffer interveneText = new StringBuffer();
                    interveneText.append("处理时间：" + DateFormatter.formatToMinute(logsEntity.getCreateTime()));
                    interveneStep.content = interveneText.toString();
                    interveneStep.status = "客服介入处理\n";
                    items.add(interveneStep);
                    break;
                // Log states -8, -9 and 9 close the refund. State 9 gets the success text and the
                // other two get the failure text, which the result check below looks for.
                case -8:
                case -9:
                case 9:
                    RefundLogItem finalStep = new RefundLogItem();
                    finalStep.highlighted = true;
                    StringBuffer finalText = new StringBuffer();
                    if (!TextUtils.isEmpty(logsEntity.getHandleResult()))
                        finalText.append("说明：" + logsEntity.getHandleResult() + "\n");
                    finalStep.content = finalText.append("处理时间：" + DateFormatter.formatToMinute(logsEntity.getCreateTime())).toString();
                    finalStep.status = (logsEntity.getState() == 9 ? "退款成功\n" : "退款失败\n");
                    items.add(finalStep);
                    break;
                // Any other log state shows the amount only when it is not 0. Its status comes
                // from the refund's overall state, not the log's own.
                default:
                    RefundLogItem otherStep = new RefundLogItem();
                    otherStep.highlighted = true;
                    StringBuffer otherText = new StringBuffer();
                    if (logsEntity.getTotalAmount() != 0)
                        otherText.append("金额：" + logsEntity.getTotalAmount() + "元\n");
                    if (!TextUtils.isEmpty(logsEntity.getHandleResult()))
                        otherText.append("说明：" + logsEntity.getHandleResult() + "\n");
                    otherStep.content = otherText.append("处理时间：" + DateFormatter.formatToMinute(logsEntity.getCreateTime())).toString();
                    otherStep.status = orderUtils.getRefundStateText(refund.getState()) + "\n";
                    items.add(otherStep);
                    break;
            }
        }

        // Both answer views are hidden first, so a refetch after the state has moved on does not
        // leave them showing.
        mTvNo.setVisibility(View.GONE);
        mTvYes.setVisibility(View.GONE);
        // Only in REFUND_APPLYING is an unhighlighted waiting step added and the decline and agree
        // views shown.
        if (refund.getState() == OrderUtils.REFUND_APPLYING) {
            RefundLogItem waitingStep = new RefundLogItem();
            waitingStep.highlighted = false;
            waitingStep.status = "等待帮帮处理";
            items.add(waitingStep);
            mTvNo.setVisibility(View.VISIBLE);
            mTvYes.setVisibility(View.VISIBLE);
        }

        if (refund.getState() == OrderUtils.HELPER_REFUND_DISAGREE) {
            RefundLogItem waitingStep = new RefundLogItem();
            waitingStep.highlighted = false;
            waitingStep.status = "等待顾客处理";
            items.add(waitingStep);
        }

        // A completed order whose refund is in one of these five states gets a final success step
        // timed from the order's update time. For example, REFUND_COMPLETE with
        // HELPER_ACCEPT_TIMEOUT adds it even when no log holds the success text.
        if (order.getOrderState() == OrderUtils.REFUND_COMPLETE &&
                (refund.getState() == OrderUtils.REFUND_APPLY_SUCCESS || refund.getState() == OrderUtils.HELPER_REFUND_HANDLE_TIMEOUT || refund.getState() == OrderUtils.CUSTOMER_CANCEL_REFUND || refund.getState() == OrderUtils.HELPER_REJECT_ORDER || refund.getState() == OrderUtils.HELPER_ACCEPT_TIMEOUT)) {
            RefundLogItem successStep = new RefundLogItem();
            successStep.highlighted = true;
            successStep.status = "退款成功\n";
            successStep.content = new StringBuffer().append("处理时间：" + DateFormatter.formatToMinute(order.getUpdateTime())).toString();
            items.add(successStep);
        } else {
            if (items.size() > 0) {
                // a pending result step follows unless the last step already closed the refund
                String status = items.get(items.size() - 1).status;
                // An empty last status also skips the extra step. If the last log has state 2, its
                // intervention text lacks both closing texts, so an unhighlighted result step
                // follows it.
                if (!TextUtils.isEmpty(status) && !status.contains("退款成功") && !status.contains("退款失败")) {
                    RefundLogItem resultStep = new RefundLogItem();
                    resultStep.highlighted = false;
                    resultStep.status = "处理结果";
                    items.add(resultStep);
                }
            }
        }

        // The refund description shows only for refund type 0.
        mTvRefundDes.setVisibility(refund.getType() == 0 ? View.VISIBLE : View.GONE);

        showLogs(items);
    }

    private void showLogs(List<RefundLogItem> items) {
        // Rows are rebuilt from scratch on each call, since showRefund runs after every resume.
        mLltContent.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            RefundLogItem item = items.get(i);
            final View view = LayoutInflater.from(this).inflate(R.layout.item_refund_detail, null);
            View circle = view.findViewById(R.id.circle);
            BabushkaText contentView = (BabushkaText) view.findViewById(R.id.content);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            TextView number = (TextView) view.findViewById(R.id.number);
            View line = view.findViewById(R.id.line);

            circle.setBackgroundResource(item.highlighted ? R.drawable.circle_red_1 : R.drawable.time_details);
            // Step numbers start at 1, so the third item shows 3.
            number.setText("" + (i + 1));
            number.setTextColor(getResources().getColor(item.highlighted ? R.color.black : R.color.gray2));
            contentView.clearSpans();
            AppUtil.setBabushaText(contentView, item.status, R.dimen.normal, item.highlighted ? R.color.black : R.color.gray2);
            if (!TextUtils.isEmpty(item.content))
                AppUtil.setBabushaText(contentView, item.content, R.dimen.small, item.highlighted ? R.color.black : R.color.gray2);
            contentView.rebuildText();
            // The connecting line is hidden under the last row. On other rows it becomes red2 only
            // when the next step is highlighted, so the line leading to an unhighlighted step
            // keeps the layout's background.
            line.setVisibility(i + 1 == items.size() ? View.GONE : View.VISIBLE);
            if (i + 2 <= items.size()) {
                RefundLogItem l = items.get(i + 1);
                if (l.highlighted) {
                    line.setBackgroundResource(R.color.red2);
                }
            }

            // The horizontal image strip shows only when parsed images exist, which only the 1, -1
            // and 0 log branches can supply.
            if (item.images != null && item.images.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                RefundImageAdapter adapter = new RefundImageAdapter(this, item.images);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            mLltContent.addView(view);
        }
    }

    @Override
    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no: {
                // Declining happens on a separate screen, which receives the order code under
                // "value".
                Intent intent = new Intent(this, NoRefundActivity.class);
                intent.putExtra("value", order.getOrderCode());
                startActivity(intent);
                break;
            }
            case R.id.tv_yes:
                approveRefund();
                break;
        }
    }

    private void approveRefund() {
        // The agreement is sent as soon as the view is tapped, with no confirmation step here.
        // RefundSubmitCallback receives the outcome.
        httpClient.agreeRefund(order.getOrderCode(), new RefundSubmitCallback(this));
    }

    /**
     * Holds one timeline row. Highlighted steps use black text and the circle_red_1 background,
     * others use gray2 text and time_details. A null content or image list is treated as absent by
     * showLogs.
     */
    private class RefundLogItem {
        public boolean highlighted;
        public String status;
        public String content;
        public List<StaffImage> images;
    }
}
