/*
 * Unwraps the server's token response and passes only the token string to the waiting callback.
 * Start, failure and finish do nothing, so a failed request never reaches the callback.
 */
package com.syretec.workman.chat;

import com.syretec.workman.http.RequestCallback2;
import com.syretec.workman.model.BeanToken;

class TokenFetchCallback implements RequestCallback2<BeanToken> {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    TokenFetchCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BeanToken data) {
        callback.accept(data.getToken());
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
    }

    @Override
    public void onFinish() {
    }
}
