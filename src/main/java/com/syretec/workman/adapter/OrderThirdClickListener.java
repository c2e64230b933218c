/*
 * Handles the third action button of an order row. The accept state shows the accept dialog via
 * confirmOrder, the refund-detail state opens RefundDetailActivity with the row's order, and other
 * states do nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.activity.service.RefundDetailActivity;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.util.OrderUtils;

// Referenced classes of package com.syretec.workman.adapter:
//            MyOrderAdapter

class OrderThirdClickListener implements android.view.View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderStatus status;
    final int position;

    OrderThirdClickListener(MyOrderAdapter myorderadapter, OrderStatus orderstatus, int i) {
        adapter = myorderadapter;
        status = orderstatus;
        position = i;
    }

    public void onClick(View view) {
        if (status.threeState == OrderUtils.BTN_ACCEPT_ORDER)
            adapter.confirmOrder(position);
        else
        if (status.threeState == OrderUtils.BTN_REFUND_DETAIL)
            adapter.startOrderActivity(position, RefundDetailActivity.class);
    }
}
