/*
 * Binds a list of BeanOrder records to order rows, filling the portrait, thumbnail, texts and
 * styled amounts. Three action buttons take their text, visibility and meaning from
 * OrderUtils.getOrderStatus. Each button gets a small listener holding this adapter and the row
 * index, and that listener calls back into startOrderActivity, cancelOrderAt or confirmOrder.
 * Cancelling goes through a dialog whose OrderCancelCallback removes the row from the orders list
 * and refreshes the view.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import java.util.List;

public class MyOrderAdapter extends CommonAdapter {

    /**
     * Static bridge that lets OrderSecondClickListener reach the private cancelOrder from outside
     * the class.
     */
    static void cancelOrderAt(MyOrderAdapter adapter, int i) {
        adapter.cancelOrder(i);
    }

    public MyOrderAdapter(Context context, List<BeanOrder> list) {
        super(context);
        this.context = context;
        orders = list;
        // Pixel size of the normal dimension, read once when the adapter is built.
        normalSize = this.context.getResources().getDimensionPixelSize(R.dimen.normal);
    }

    public int getCount() {
        return orders.size();
    }

    /**
     * Rows are read by index from orders in bindItemView, not through getItem, so this returns
     * null and getItemId returns 0.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public int getLayoutId() {
        return R.layout.item_my_sell;
    }

    /**
     * Fills the row for orders.get(i). The holder's views are reused across positions, so every
     * view whose content can change is set on each call, and styled texts are cleared before they
     * are rebuilt.
     */
    public View bindItemView(int i, View view, ViewGroup viewgroup, ViewHolder viewholder) {
        BeanOrder beanorder = orders.get(i);
        ImageView headView = (ImageView) viewholder.findView(view, R.id.iv_head);
        ImageView imageView = (ImageView) viewholder.findView(view, R.id.iv_img);
        BabushkaText priceText = (BabushkaText) viewholder.findView(view, R.id.btv_price);
        BabushkaText rewardText = (BabushkaText) viewholder.findView(view, R.id.btv_reward);
        TextView nameView = (TextView) viewholder.findView(view, R.id.tv_name);
        TextView statusView = (TextView) viewholder.findView(view, R.id.tv_status);
        TextView titleView = (TextView) viewholder.findView(view, R.id.tv_title);
        TextView priceView = (TextView) viewholder.findView(view, R.id.tv_price);
        TextView quantityView = (TextView) viewholder.findView(view, R.id.tv_quantity);
        TextView timeView = (TextView) viewholder.findView(view, R.id.tv_time);
        TextView addressView = (TextView) viewholder.findView(view, R.id.tv_address);
        TextView oneView = (TextView) viewholder.findView(view, R.id.tv_one);
        TextView twoView = (TextView) viewholder.findView(view, R.id.tv_two);
        TextView threeView = (TextView) viewholder.findView(view, R.id.tv_three);
        ImageLoaderHelper.getInstance().display(beanorder.getUserPortrait(), headView);
        ImageLoaderHelper.getInstance().displayThumb(OrderUtils.getInstance().firstPart(beanorder.getImages()), imageView);
        nameView.setText(beanorder.getUserName());
        // Each line is a fixed label followed by the order's value. The price line shows the price
        // as formatted by OrderUtils, then "/", then the unit.
        titleView.setText((new StringBuilder()).append("\u9879\u76EE\uFF1A").append(beanorder.getSpName()).toString());
        priceView.setText((new StringBuilder()).append("\u4EF7\u683C\uFF1A\uFFE5").append(OrderUtils.getInstance().formatMoney(Double.valueOf(beanorder.getPrice()))).append("/").append(beanorder.getUnits()).toString());
        statusView.setText(OrderUtils.getInstance().getOrderStateText(beanorder.getOrderState()));
        quantityView.setVisibility(View.GONE);
        // Here the address view receives the creation time, formatted to the minute, and the time
        // view receives the order code.
        addressView.setText((new StringBuilder()).append("\u4E0B\u5355\u65F6\u95F4\uFF1A").append(DateFormatter.formatToMinute(beanorder.getCreateTime())).toString());
        timeView.setText((new StringBuilder()).append("\u8BA2\u5355\u7F16\u53F7\uFF1A").append(beanorder.getOrderCode()).toString());
        // A tip of exactly 0.0 empties the reward text. Any other value, for example 5.0, builds a
        // black label span followed by a red " +5.0" span with a suffix.
        if (beanorder.getTip() != 0.0D) {
            rewardText.clearSpans();
            AppUtil.setBabushaText(rewardText, "\u6253\u8D4F\u91D1\u989D:", R.dimen.normal, R.color.black);
            AppUtil.setBabushaText(rewardText, (new StringBuilder()).append(" +").append(beanorder.getTip()).append("\u5143").toString(), R.dimen.normal, R.color.red2);
            rewardText.rebuildText();
        } else {
            rewardText.setText("");
        }
        // Spans are cleared first so that spans from the row this view showed before are not
        // carried over.
        priceText.clearSpans();
        AppUtil.setBabushaText(priceText, "\u5B9E\u4ED8\u91D1\u989D: ", R.dimen.normal, R.color.black, 1);
        AppUtil.setBabushaText(priceText, (new StringBuilder()).append(beanorder.getTotalAmount()).append("\u5143").toString(), R.dimen.normal, R.color.red2, 1);
        priceText.rebuildText();
        // The status decides each button's text and visibility. The first button is also hidden
        // when its action is modify-service-time and getServiceTimeAbleModifyTimes() is 0, even if
        // the status made it visible.
        OrderStatus orderstatus = OrderUtils.getInstance().getOrderStatus(beanorder);
        oneView.setText(orderstatus.oneTxt);
        oneView.setVisibility(orderstatus.oneVis);
        if (orderstatus.oneState == OrderUtils.BTN_MODIFY_SERVICE_TIME && beanorder.getServiceTimeAbleModifyTimes() == 0)
            oneView.setVisibility(View.GONE);
        twoView.setText(orderstatus.twoTxt);
        twoView.setVisibility(orderstatus.twoVis);
        threeView.setText(orderstatus.threeTxt);
        threeView.setVisibility(orderstatus.threeVis);
        // Listeners are recreated on every bind so they carry this row's index and status; a
        // reused view never keeps an old row's action.
        oneView.setOnClickListener(new OrderEditClickListener(this, orderstatus, i));
        twoView.setOnClickListener(new OrderSecondClickListener(this, orderstatus, i, beanorder));
        threeView.setOnClickListener(new OrderThirdClickListener(this, orderstatus, i));
        return view;
    }

    /**
     * Shows OrderUtils' delete dialog for the order code; on a result, OrderCancelCallback removes
     * index i from orders and refreshes the list.
     */
    private void cancelOrder(int i) {
        OrderUtils.getInstance().showDeleteDialog(context, orders.get(i).getOrderCode(), new OrderCancelCallback(this, i));
    }

    /**
     * Starts the given activity with the whole BeanOrder under the extra key "data". The
     * price-edit, time-edit and refund-detail buttons use this.
     */
    final void startOrderActivity(int i, Class activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("data", orders.get(i));
        context.startActivity(intent);
    }

    /**
     * Shows the accept dialog for this order's code with a null callback, so nothing in this
     * adapter changes the list after the dialog.
     */
    final void confirmOrder(int i) {
        BeanOrder beanorder = orders.get(i);
        OrderUtils.getInstance().showAcceptDialog(context, beanorder.getOrderCode(), null);
    }

    /**
     * Shared with the listener classes in this package, which use context to start activities and
     * orders to remove rows.
     */
    Context context;
    List<BeanOrder> orders;
    private int pendingIndex;
    int normalSize;
}
