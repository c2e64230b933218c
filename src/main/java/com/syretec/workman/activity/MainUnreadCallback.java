/*
 * Result callback for the total unread message count that drives MainActivity's unread badge: a
 * success shows the count and an error hides the badge.
 */
package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.util.Logger;

import io.rong.imlib.RongIMClient;

class MainUnreadCallback extends RongIMClient.ResultCallback {
  final MainActivity activity;

  MainUnreadCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object result) {
    updateUnreadBadge((Integer) result);
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {
    activity.unreadMsgView.setVisibility(View.GONE);
  }

  public void updateUnreadBadge(Integer count) {
    // While logged out the badge is left as it was.
    if (activity.userManager.isLoggedIn()) {
      Logger.info("getTotalUnreadCount", "" + count);
      if (count == null || count == 0) {
        activity.unreadMsgView.setVisibility(View.GONE);
      } else {
        activity.unreadMsgView.setVisibility(View.VISIBLE);
        // Caps the label at three characters: 7 shows "7", 150 shows "99+".
        String displayString = count > 99 ? "99+" : ("" + count);
        activity.unreadMsgView.setText(displayString);
      }
    }
  }
}
