/*
 * Waits for a token string and then asks the manager to connect to RongIM with it, passing the
 * original caller's callback along.
 */
package com.syretec.workman.chat;

class ConnectTokenCallback implements ImManager.ValueCallback<String> {
    final ImManager manager;
    final ImManager.ValueCallback callback;

    ConnectTokenCallback(ImManager manager, ImManager.ValueCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(String s) {
        manager.connectRongIM(s, callback);
    }
}
