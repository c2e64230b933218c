/*
 * Forwards a tap on a cell's delete icon to the ReleaseImageAdapter's delete listener, with the
 * position captured at bind time; if no listener is set, the tap is ignored.
 */
package com.syretec.workman.adapter;

import android.view.View;

// Referenced classes of package com.syretec.workman.adapter:
//            ReleaseImageAdapter

class ImageDeleteClickListener implements android.view.View.OnClickListener {

    final ReleaseImageAdapter adapter;
    final int position;

    ImageDeleteClickListener(ReleaseImageAdapter releaseimageadapter, int i) {
        adapter = releaseimageadapter;
        position = i;
    }

    public void onClick(View view) {
        if (adapter.deleteListener != null)
            adapter.deleteListener.onItemDelete(position);
    }
}
