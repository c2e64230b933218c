/*
 * Links the delete-order confirm dialog to OrderUtils.deleteOrder. Confirming sends the delete
 * request for the stored order id, context and callback; cancelling does nothing.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.view.View;

class OrderDeleteDialogListener implements DialogHelper.DialogClickListener {
    final OrderUtils orderUtils;
    final Context context;
    final String orderId;
    final OrderUtils.OrderActionCallback orderCallback;

    OrderDeleteDialogListener(OrderUtils orderUtils, Context context, String orderId, OrderUtils.OrderActionCallback orderCallback) {
        this.orderUtils = orderUtils;
        this.context = context;
        this.orderId = orderId;
        this.orderCallback = orderCallback;
    }

    @Override
    public void onCancel(View cancelBtn) {
    }

    @Override
    public void onConfirm(View okBtn) {
        // The delete request goes out only from here, after the user confirms the warning that
        // deletion cannot be undone.
        this.orderUtils.deleteOrder(this.context, this.orderId, this.orderCallback);
    }
}
