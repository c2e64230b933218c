/*
 * Holds one set of share content (title, text, link, and either an image resource or an image
 * URL). It shows a bottom-sheet dialog whose buttons share that content through Umeng's
 * ShareAction to WeChat, WeChat Moments, Qzone or Weibo. Callers set the content with a
 * setShareContent overload, or call shareUserProfile, before showShareDialog. Each button listener
 * calls shareTo and then dismisses the sheet, and outcomes arrive at ShareResultListener. The
 * hosting activity must forward onActivityResult here so the SDK can complete platform callbacks.
 */
package com.syretec.workman.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.syretec.workman.R;
import com.syretec.workman.model.CurUser;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {

    private Activity activity;
    /**
     * Package-private so the button listeners can dismiss it. It stays null until the first
     * showShareDialog and is then reused.
     */
    Dialog shareDialog;

    private int imageResId;
    private String imageUrl;
    private String shareSubtitle;
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    UMShareListener shareListener = new ShareResultListener(this);
    private boolean pendingFlag;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        this.shareTitle = null;
        this.shareText = null;
        this.shareUrl = null;
        this.imageResId = 0;
        this.shareDialog = null;
    }

    /**
     * Loads the current user from UserManager and builds a share link keyed by user.id. The
     * formatted string is used as both title and text, and the portrait becomes a full image URL.
     */
    public void shareUserProfile() {
        CurUser user = UserManager.getInstance().loadUser();
        String shareUrl = String.format("http://api.service.example/share/help?s=%s", user.id);
        String shareText = activity.getString(R.string.share_project_title, user.realName);
        String shareImage = ImageLoaderHelper.getInstance().fullUrl(user.portrait);
        setShareContent(shareText, shareText, shareUrl, shareImage);
        showShareDialog();
    }

    /**
     * The dialog and its five click listeners are built once and kept, so later calls only show it
     * again. Showing is skipped while the activity is finishing.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = DialogHelper.getInstance().createBottomSheetDialog(activity, R.layout.dialog_share);
            shareDialog.findViewById(R.id.cancel).setOnClickListener(new ShareCancelClickListener(this));
            shareDialog.findViewById(R.id.tv_share_friend).setOnClickListener(new ShareWeChatClickListener(this));
            shareDialog.findViewById(R.id.tv_share_friend_cal).setOnClickListener(new ShareWeChatCircleClickListener(this));
            shareDialog.findViewById(R.id.tv_share_qzone).setOnClickListener(new ShareQzoneClickListener(this));
            shareDialog.findViewById(R.id.tv_share_weibo).setOnClickListener(new ShareWeiboClickListener(this));
        }

        if (activity != null && !activity.isFinishing()) {
            shareDialog.show();
        }
    }

    /**
     * Null or empty text stops the share with a toast before anything is sent. Config.dialog gets
     * a new loading dialog from DialogHelper on every call.
     */
    public void shareTo(SHARE_MEDIA platform) {
        if (TextUtils.isEmpty(shareText)) {
            ToastUtil.showLong("请设置分享内容");
            return;
        }

        Config.dialog = DialogHelper.getInstance().createLoadingDialog(activity, null);

        // a resource image takes precedence over an image URL
        UMImage image;
        if (imageResId != 0) {
            image = new UMImage(activity, imageResId);
        } else {
            image = new UMImage(activity, imageUrl);
        }

        new ShareAction(this.activity)
              .setPlatform(platform)
              .setCallback(shareListener)
              .withText(shareText)
              .withTitle(shareTitle)
              .withTargetUrl(shareUrl)
              .withMedia(image)
              .share();
    }

    /**
     * The resource overload clears any earlier image URL, and the URL overload resets imageResId
     * to 0. Whichever overload ran last decides which image shareTo uses.
     */
    public void setShareContent(String title, String text, String url, int image) {
        this.shareTitle = title;
        this.shareText = text;
        this.shareUrl = url;
        this.imageResId = image;
        this.imageUrl = null;
    }

    public void setShareContent(String title, String text, String url, String image) {
        this.imageUrl = image;
        this.shareText = text;
        this.shareTitle = title;
        this.shareUrl = url;
        this.imageResId = 0;
    }

    /**
     * Must be called from the hosting activity's onActivityResult; it passes the result on to
     * UMShareAPI.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
