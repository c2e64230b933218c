/*
 * Toasts the result of a Rong IM remove-from-blacklist call and, only on success, sets the
 * conversation activity's blacklistStatus to the not-blacklisted value; a failure leaves the old
 * status in place.
 */
package com.syretec.workman.activity.message;

import com.syretec.workman.util.ToastUtil;

import io.rong.imlib.RongIMClient;

class RemoveBlacklistCallback extends RongIMClient.OperationCallback {
    final ConversationActivity activity;

    RemoveBlacklistCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showLong("移除黑名单成功");
        activity.blacklistStatus = RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST.getValue();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtil.showLong("移除黑名单失败:" + errorCode.getMessage());
    }
}
