/*
 * Handles the first action button of an order row. Depending on the status's oneState, it opens
 * the price-edit or the service-time-edit screen for the captured row through
 * MyOrderAdapter.startOrderActivity.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.activity.service.EditMoneyActivity;
import com.syretec.workman.activity.service.EditTimeActivity;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.util.OrderUtils;

// Referenced classes of package com.syretec.workman.adapter:
//            MyOrderAdapter

class OrderEditClickListener implements android.view.View.OnClickListener {

    final MyOrderAdapter adapter;
    final OrderStatus status;
    final int position;

    OrderEditClickListener(MyOrderAdapter myorderadapter, OrderStatus orderstatus, int i) {
        adapter = myorderadapter;
        status = orderstatus;
        position = i;
    }

    public void onClick(View view) {
        // Any oneState other than these two leaves the tap without effect.
        if (status.oneState == OrderUtils.BTN_MODIFY_PRICE)
            adapter.startOrderActivity(position, EditMoneyActivity.class);
        else
        if (status.oneState == OrderUtils.BTN_MODIFY_SERVICE_TIME)
            adapter.startOrderActivity(position, EditTimeActivity.class);
    }
}
