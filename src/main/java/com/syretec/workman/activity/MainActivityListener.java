/*
 * Callback from ImManager that refreshes MainActivity's unread-message count and then requests the
 * city data; the value passed in is not read.
 */
package com.syretec.workman.activity;

import com.syretec.workman.chat.ImManager;

class MainActivityListener implements ImManager.ValueCallback {
    private final MainActivity activity;

    MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object iResult) {
        //未读消息数
        activity.refreshUnreadCount();
        //获取城市数据库
        activity.requestCity();
    }
}
