/*
 * Result callback for the order cancel dialog: it removes the captured index from the adapter's
 * orders and refreshes the list, ignoring the result object.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.util.OrderUtils;

// Referenced classes of package com.syretec.workman.adapter:
//            MyOrderAdapter

class OrderCancelCallback implements OrderUtils.OrderActionCallback {

    final MyOrderAdapter adapter;
    final int position;

    OrderCancelCallback(MyOrderAdapter myorderadapter, int i) {
        adapter = myorderadapter;
        position = i;
    }

    public void onResult(Object obj) {
        adapter.orders.remove(position);
        adapter.notifyDataSetChanged();
    }
}
