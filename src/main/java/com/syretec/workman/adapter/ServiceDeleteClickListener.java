/*
 * Handles the delete text of a service row by showing a confirm/cancel dialog with no title. Only
 * a confirmation, through DeleteConfirmListener, deletes the captured position, so cancelling
 * leaves the list untouched.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.util.DialogHelper;

// Referenced classes of package com.syretec.workman.adapter:
//            ServiceProjectAdapter, DeleteConfirmListener

class ServiceDeleteClickListener implements android.view.View.OnClickListener {

    final ServiceProjectAdapter adapter;
    final int position;

    ServiceDeleteClickListener(ServiceProjectAdapter serviceprojectadapter, int i) {
        adapter = serviceprojectadapter;
        position = i;
    }

    public void onClick(View view) {
        DialogHelper.getInstance().showConfirmCancelDialog(adapter.context, null, "\u670D\u52A1\u9879\u76EE\u5220\u9664\u540E\u4E0D\u53EF\u6062\u590D\uFF0C\u662F\u5426\u5220\u9664?", "\u786E\u5B9A\u5220\u9664", null, new DeleteConfirmListener(ServiceDeleteClickListener.this));
    }
}
