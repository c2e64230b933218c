/*
 * Click handler for the share sheet's cancel button; it only dismisses the dialog held by its
 * ShareHelper, without sharing anything.
 */
package com.syretec.workman.util;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    ShareCancelClickListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareDialog.dismiss();
    }
}
