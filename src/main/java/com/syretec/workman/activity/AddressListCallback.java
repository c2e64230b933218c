/*
 * Loads the address list into AddressActivity under a loading dialog. Success swaps the contents
 * of the activity's addressList for the server's list and notifies the adapter. Failure shows a
 * toast and keeps the old rows.
 */
package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * Replaces the address list with the server's.
 */
class AddressListCallback implements RequestCallback2<List<BeanAddress>> {
    private final AddressActivity activity;

    AddressListCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        DialogHelper.getInstance().showLoadingWithMessage(activity, null);
    }

    @Override
    public void onSuccess(List<BeanAddress> data) {
        // The list is cleared before the null check, so a null reply shows an empty list rather
        // than stale entries.
        activity.addressList.clear();
        if (data != null) {
            activity.addressList.addAll(data);
        }
        activity.mAdapter.notifyDataChanged();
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
