/*
 * Passes the fetched city list, unchanged and possibly null, to SelectCityActivity.showCities. No
 * loading dialog appears because onStart and onFinish do nothing. A failure only shows the
 * server's message as a toast.
 */
package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

/**
 * Fills the A-Z city list of SelectCityActivity.
 */
class CityListCallback implements RequestCallback2<List<BeanCity>> {
    private final SelectCityActivity activity;

    CityListCallback(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(List<BeanCity> data) {
        activity.showCities(data);
    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void onFinish() {

    }
}
