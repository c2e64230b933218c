/*
 * Receives a Rong IM blacklist-status lookup and copies the status, as its int value, onto the
 * conversation activity; errors leave the previous value untouched.
 */
package com.syretec.workman.activity.message;

import io.rong.imlib.RongIMClient;

class BlacklistQueryCallback extends RongIMClient.ResultCallback {
    final ConversationActivity activity;

    BlacklistQueryCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The untyped result must be a BlacklistStatus, or the cast throws ClassCastException.
        onBlacklistStatus((RongIMClient.BlacklistStatus) o);
    }

    public void onBlacklistStatus(RongIMClient.BlacklistStatus blacklistStatus) {
        activity.blacklistStatus = blacklistStatus.getValue();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
