/*
 * Runs the delete-address request for AddressEditActivity under a loading dialog. On success the
 * editor returns RESULT_DELETE and closes. On failure it shows a toast and stays open.
 */
package com.syretec.workman.activity;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * The deleted address's id goes back to the list, which removes it.
 */
class DeleteAddressCallback implements RequestCallback2<Object> {
    private final AddressEditActivity activity;

    DeleteAddressCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity, null);
    }

    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent();
        // The reply body is ignored and the id is read from originalAddress, so originalAddress
        // must be set whenever a delete can succeed.
        intent.putExtra("extra", activity.originalAddress.id);
        activity.setResult(AddressActivity.RESULT_DELETE, intent);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onFinish() {
        DialogHelper.getInstance().dismissLoading();
    }
}
