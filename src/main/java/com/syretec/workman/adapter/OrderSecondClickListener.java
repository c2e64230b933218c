/*
 * Handles the second action button of an order row, chosen by twoState: delete goes through
 * MyOrderAdapter's cancel dialog, and reject opens RefuseOrdersActivity with the order.
 */
package com.syretec.workman.adapter;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.activity.service.RefuseOrdersActivity;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.util.OrderUtils;

// Referenced classes of package com.syretec.workman.adapter:
//            MyOrderAdapter

class OrderSecondClickListener implements android.view.View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderStatus status;
    final int position;
    final BeanOrder order;

    OrderSecondClickListener(MyOrderAdapter myorderadapter, OrderStatus orderstatus, int i, BeanOrder beanorder) {
        adapter = myorderadapter;
        status = orderstatus;
        position = i;
        order = beanorder;
    }

    /**
     * The reject path builds its Intent here from the BeanOrder captured at bind time, rather than
     * reading orders by index as the other paths do. Other twoState values do nothing.
     */
    public void onClick(View view) {
        if (status.twoState == OrderUtils.BTN_DELETE_ORDER)
            MyOrderAdapter.cancelOrderAt(adapter, position);
        else
        if (status.twoState == OrderUtils.BTN_REJECT_ORDER) {
            Intent intent = new Intent(adapter.context, RefuseOrdersActivity.class);
            intent.putExtra("data", order);
            adapter.context.startActivity(intent);
        }
    }
}
