/*
 * Passes the list of staff images fetched for MyPhotoActivity on to refreshImages().
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

class MyPhotoListCallback implements RequestCallback2<List<StaffImage>> {
    final MyPhotoActivity activity;

    MyPhotoListCallback(MyPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * No loading dialog is shown for this request.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<StaffImage> response) {
        this.activity.refreshImages(response);
    }

    @Override
    public void onFailure(int code, String msg, Object response) {
        // On failure the list on screen stays as it was and only the server message is shown.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onFinish() {
    }
}
