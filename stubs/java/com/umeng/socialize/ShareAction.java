// Stand-in for the Umeng share SDK's ShareAction. The platform apps are not here: share() writes to
// the log what would be shared, shows Config.dialog, and answers the listener with onResult for the
// platform on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Logs what it would share and always answers onResult on the main thread, never onError or
 * onCancel, unlike Umeng's ShareAction, which opens the platform and reports how the share really
 * ended.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": title=" + title + ", text=" + text
                + ", link=" + targetUrl + ", image=" + media);
        if (Config.dialog != null && !activity.isFinishing()) {
            Config.dialog.show();
        }
        final SHARE_MEDIA sharedTo = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(sharedTo);
                }
            }
        });
    }
}
