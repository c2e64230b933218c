/*
 * Opens ImagePagerActivity on the refund adapter's image list, starting at the position captured
 * when the row was bound.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.activity.ImagePagerActivity;

// Referenced classes of package com.syretec.workman.adapter:
//            RefundImageAdapter

class RefundImageClickListener implements android.view.View.OnClickListener {

    final RefundImageAdapter adapter;
    final int position;

    RefundImageClickListener(RefundImageAdapter refundimageadapter, int i) {
        adapter = refundimageadapter;
        position = i;
    }

    public void onClick(View view) {
        ImagePagerActivity.start(adapter.context, adapter.images, position);
    }
}
