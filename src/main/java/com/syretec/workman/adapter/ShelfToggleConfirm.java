/*
 * Confirm callback for the take-off-shelf dialog: confirming calls takeOffShelf on the listener's
 * adapter and position, and cancelling does nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

// Referenced classes of package com.syretec.workman.adapter:
//            ServiceToggleClickListener

class ShelfToggleConfirm implements DialogHelper.DialogClickListener {

    final ServiceToggleClickListener listener;

    ShelfToggleConfirm(ServiceToggleClickListener servicetoggleclicklistener) {
        listener = servicetoggleclicklistener;
    }

    public void onConfirm(View view) {
        listener.adapter.takeOffShelf(listener.position);
    }

    public void onCancel(View view) {
    }
}
