/*
 * Handles a tap on a cell of ReleaseImageAdapter's grid. A position equal to the image count opens
 * multi-select for more images, and any other position opens the image pager at that image.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.view.View;

import com.syretec.workman.activity.ImagePagerActivity;
import com.syretec.workman.util.ImageSelectUtils;

// Referenced classes of package com.syretec.workman.adapter:
//            ReleaseImageAdapter

class ImageCellClickListener implements android.view.View.OnClickListener {

    final ReleaseImageAdapter adapter;
    final int position;

    ImageCellClickListener(ReleaseImageAdapter releaseimageadapter, int i) {
        adapter = releaseimageadapter;
        position = i;
    }

    public void onClick(View view) {
        // The slot just past the last image acts as the add cell, so position == size() means add
        // rather than view. The current size and maxSize() go to the selector, and any exception
        // it throws is only printed.
        if (adapter.images.size() == position) {

            try {
                ImageSelectUtils.getInstance().selectMulti((Activity) adapter.context, "/com.syretec.workman/life", adapter.images.size(), adapter.images.maxSize());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImagePagerActivity.start(adapter.context, adapter.images, position);
        }
    }
}
