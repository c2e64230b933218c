/*
 * Hands the untyped hot-city reply, as received, to SelectCityActivity.showHotCities. No loading
 * dialog appears because onStart and onFinish do nothing. A failure only shows the server's
 * message as a toast.
 */
package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.util.ToastUtil;

/**
 * Fills the hot-city grid of SelectCityActivity.
 */
class HotCityCallback implements RequestCallback2<Object> {
    private final SelectCityActivity activity;

    HotCityCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object data) {
        activity.showHotCities(data);
    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onFinish() {

    }
}
