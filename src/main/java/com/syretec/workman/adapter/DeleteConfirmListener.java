/*
 * Dialog callback for deleting a service: on confirm it asks the ServiceProjectAdapter behind the
 * click listener to delete that listener's position, and cancel does nothing.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

// Referenced classes of package com.syretec.workman.adapter:
//            ServiceDeleteClickListener

class DeleteConfirmListener implements DialogHelper.DialogClickListener {

    final ServiceDeleteClickListener listener;

    DeleteConfirmListener(ServiceDeleteClickListener servicedeleteclicklistener) {
        listener = servicedeleteclicklistener;
    }

    public void onConfirm(View view) {
        ServiceProjectAdapter.deleteServiceAt(listener.adapter, listener.position);
    }

    public void onCancel(View view) {
    }
}
