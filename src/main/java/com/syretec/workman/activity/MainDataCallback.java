/*
 * Request callback for MainActivity that keeps a reference to the activity but takes no action on
 * start, success, failure or finish, so any reply to a request using it is discarded.
 */
package com.syretec.workman.activity;

import com.syretec.workman.http.RequestCallback2;

class MainDataCallback implements RequestCallback2<Object> {
    private final MainActivity activity;

    MainDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure(int code, String errorMsg, Object beanError) {

    }

    @Override
    public void onFinish() {

    }
}
