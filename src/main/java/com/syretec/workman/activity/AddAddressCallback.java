/*
 * Runs the add-address request for AddressEditActivity. A loading dialog covers the request.
 * Success hands the server's copy back and closes the editor. Failure only shows a toast, so the
 * editor stays open with its input for another try.
 */
package com.syretec.workman.activity;

import android.content.Intent;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * The saved address goes back to the list, which appends it.
 */
class AddAddressCallback implements RequestCallback2<BeanAddress> {
    private final AddressEditActivity activity;

    AddAddressCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity, null);
    }

    @Override
    public void onSuccess(BeanAddress data) {
        Intent intent = new Intent();
        // The address the server returned goes back, not the fields typed into the form.
        intent.putExtra("extra", data);
        activity.setResult(AddressActivity.RESULT_ADD, intent);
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
