/*
 * Links the accept-order confirm dialog to OrderUtils.acceptOrder. Confirming sends the accept
 * request for the stored order id, context and callback; cancelling does nothing.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.view.View;

class OrderAcceptDialogListener implements DialogHelper.DialogClickListener {
    final OrderUtils orderUtils;
    final Context context;
    final String orderId;
    final OrderUtils.OrderActionCallback orderCallback;

    OrderAcceptDialogListener(OrderUtils orderUtils, Context context, String orderId, OrderUtils.OrderActionCallback orderCallback) {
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
        // Goes through the package-private acceptOrder, so the request starts only after the user
        // confirms.
        this.orderUtils.acceptOrder(this.context, this.orderId, this.orderCallback);
    }
}
