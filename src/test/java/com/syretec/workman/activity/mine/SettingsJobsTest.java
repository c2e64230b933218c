/*
 * Exercises SettingActivity and the screens it opens, with a fresh backend started before each
 * test. settings builds the screen, and confirmDialog presses confirm on the newest dialog, which
 * the cache, logout and update flows raise before acting. Navigation is checked through
 * WalletJobsTest.next. Asynchronous work is awaited with Backend.idleUntil, whose boolean result
 * is asserted wherever the test depends on it. Outcomes are read from shared preferences, toasts,
 * dialogs and the shadow WebView.
 */
package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.WebViewActivity;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.BeanVersion;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * The settings screen: notification switches, clearing the cache, about with the update check (and
 * its download) and rating, logging out, and the in-app web page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {



    /**
     * setup carries the screen through create, start and resume, so its views and click handlers
     * are bound before a test clicks.
     */
    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static void confirmDialog() {
        // Only the newest dialog is searched; if none was shown, getLatestDialog yields null and
        // this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    @Before
    public void startServer() {
        Backend.start();
    }

    @Test
    public void noticeSwitchesPersist() {
        SettingActivity settings = settings();
        settings.mItemNotice.performClick();
        SettingNoticeActivity notice = WalletJobsTest.next(settings, SettingNoticeActivity.class);
        notice.mSbtReceive.performClick();
        // The switch slides over, then takes its new state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Turning receiving off hides the finer notice options.
        assertEquals(View.GONE, notice.mLltNotice.getVisibility());
        // The read defaults to true, so it passes only if false was actually written.
        assertFalse(SharedPrefsUtil.getBoolean("setting", "notice_on", true));
        // A newly built screen reads the stored state, which shows the setting persists beyond the
        // old activity.
        notice = Robolectric.buildActivity(SettingNoticeActivity.class).setup().get();
        assertFalse(notice.mSbtReceive.isChecked());

        // Sliding the switch over turns the notices back on.
        View knob = notice.mSbtReceive;
        // A drag from x=2 to two pixels short of the right edge over 400 ms checks that a slide
        // toggles the switch as well as a click; the read defaults to false, so only a written
        // true passes.
        long down = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 10, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_MOVE, knob.getWidth() - 2, 10, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, knob.getWidth() - 2, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SharedPrefsUtil.getBoolean("setting", "notice_on", false));
    }

    @Test
    public void clearCacheEmptiesTheAppFolderAndTheCache() throws IOException {
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH + "/com.syretec.workman/user");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.jpg"))) {
            out.write(new byte[1024 * 1024]);
        }
        // Cached images count too; chat profiles go with the rest.
        try (FileOutputStream out = new FileOutputStream(new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "img"))) {
            // 512 KiB added to the image disk cache. Together with the 1 MiB file this is 1048576
            // + 524288 = 1572864 bytes, which the screen must show as 1.50MB, proving both places
            // are counted.
            out.write(new byte[512 * 1024]);
        }
        // A stored chat profile and a cached balance object give the clear more to remove than
        // files; both must read back null afterwards.
        DataManager.getInstance().saveUserInfo(new UserInfos("u1", "陈先生", null));
        CacheManager.getInstance().putObject("balance", "x", 0);
        SettingActivity settings = settings();
        // The size is computed when the screen is built, after both files exist.
        assertEquals("1.50MB", settings.mItemCache.getValueText());
        settings.mItemCache.performClick();
        confirmDialog();
        // The clearing thread ends with a message one second later.
        assertTrue(Backend.idleUntil(() -> {
            // Each poll advances the main looper by a second so the delayed success message can
            // run, and idleUntil repeats this until the success toast appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "清除缓存成功".equals(ShadowToast.getTextOfLatestToast());
        }));
        // A zero size afterwards shows that both folders were emptied.
        assertEquals("0.00MB", settings.mItemCache.getValueText());
        assertNull(CacheManager.getInstance().getObject("balance", -1L));
        assertNull(DataManager.getInstance().getUserInfo("u1"));
    }

    @Test
    public void aboutShowsVersionOffersTheUpdateAndNeedsAMarketToRate() {
        SettingActivity settings = settings();
        settings.mItemAbout.performClick();
        AboutActivity about = WalletJobsTest.next(settings, AboutActivity.class);
        assertTrue(about.mTvVersion.getText().toString().contains("2.2"));
        // Before any check the item reports that the app is already up to date.
        assertEquals("已是最新版本", about.mItemVersion.getValueText());
        about.mItemVersion.performClick();
        // The stand-in offers 2.3 (version 23 > 22): the update dialog, and the item says so next time.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.title) != null
                && "版本更新".equals(((TextView) d.findViewById(R.id.title)).getText().toString()))));
        // A newly built screen still shows the newer version, so the check's result outlives the
        // screen that ran it.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("有新版本 2.3", about.mItemVersion.getValueText());

        about.mItemProtocol.performClick();
        WebViewActivity page = WalletJobsTest.next(about, WebViewActivity.class);
        // The protocol item opens the service agreement page under the backend's base URL.
        assertEquals(Backend.server.baseUrl() + "page/staff/AGREEMENT_SERVICE", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // With checkActivities on, starting an intent that no activity resolves fails, so the vote
        // item falls back to its no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.mItemVote.performClick();
        assertEquals("当前手机无应用市场", ShadowToast.getTextOfLatestToast());
        // Lets ButterKnife's click debouncing re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        // A logged-in user makes the logout button visible.
        Backend.login("13800000001");
        SettingActivity settings = settings();
        assertEquals(View.VISIBLE, settings.mTvLogout.getVisibility());
        settings.mTvLogout.performClick();
        confirmDialog();
        // Logout completes asynchronously, and the wait ends once the user manager reports no
        // user.
        assertTrue(Backend.idleUntil(() -> !UserManager.getInstance().isLoggedIn()));
        // The login screen is started and settings finishes, so back cannot return to a logged-out
        // settings screen.
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    static TextView dialogTitle() {
        // Returns null when the newest dialog has no title view, so callers check before reading
        // its text.
        return (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
    }

    @Test
    public void updateDownloadsAndInstallsTheNewVersionAndRatingOpensTheMarket() throws IOException {
        // Before the package is published the download fails and its dialog closes.
        AboutActivity early = Robolectric.buildActivity(AboutActivity.class).setup().get();
        early.mItemVersion.performClick();
        assertTrue(Backend.idleUntil(() -> dialogTitle() != null && "版本更新".equals(dialogTitle().getText().toString())));
        confirmDialog();
        // Kept so the later download dialog can be told apart from this failed one.
        android.app.Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(Backend.idleUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure toast, the failed download's dialog is closed.
        assertFalse(failed.isShowing());
        early.finish();
        // The back office publishes the new version's package where the stand-in's version info points.
        HttpURLConnection upload = (HttpURLConnection) new URL(Backend.server.baseUrl() + "api/files/workman-2.3.apk").openConnection();
        upload.setDoOutput(true);
        upload.setRequestMethod("POST");
        try (OutputStream out = upload.getOutputStream()) {
            out.write(new byte[5000]);
        }
        assertEquals(200, upload.getResponseCode());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.mItemVersion.performClick();
        assertTrue(Backend.idleUntil(() -> dialogTitle() != null && "版本更新".equals(dialogTitle().getText().toString())));
        confirmDialog();
        android.app.Dialog download = ShadowDialog.getLatestDialog();
        // A fresh dialog on this screen, not the failed one of the closed screen.
        assertTrue(download != failed && download.isShowing());
        // The screen starts the install intent once the download ends, so the wait ends on the
        // first started activity.
        assertTrue(Backend.idleUntil(() -> shadowOf(about).peekNextStartedActivity() != null));
        // The finished download closes its dialog, so a later update starts afresh.
        assertTrue(!download.isShowing());
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file's length equals the 5000 bytes uploaded, so the whole package was
        // written.
        assertEquals(5000, new File(install.getData().getPath()).length());

        // Registers a store activity for this package's market details URI, so with
        // checkActivities on the rating intent now resolves and is started.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + about.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity rate = Robolectric.buildActivity(AboutActivity.class).setup().get();
        rate.mItemVote.performClick();
        // Only the data URIs are compared, not the component of the started intent.
        assertEquals(market.getData(), shadowOf(rate).getNextStartedActivity().getData());
    }

    /** The check at start with the same version cached, reminded over a day ago, reminds again. */
    @Test
    public void automaticCheckRemindsADayAfterTheLastReminder() {
        // The cached version 23 was checked two hours ago and last reminded 25 hours ago, more
        // than a day before. It is stored as JSON under the version key that the start check
        // reads.
        BeanVersion cached = new BeanVersion();
        cached.setVersion(23);
        cached.setCheckTime(System.currentTimeMillis() - 2 * 3600 * 1000);
        cached.setRemindTime(System.currentTimeMillis() - 25 * 3600 * 1000);
        SharedPrefsUtil.putString("version", "version", new Gson().toJson(cached));
        // Building LoginActivity runs the start-up update check.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTitle() != null && "版本更新".equals(dialogTitle().getText().toString())));
    }

    @Test
    public void webPageFollowsLinksBackSharesRefreshesAndHandsDownloadsOn() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.mItemProtocol.performClick();
        WebViewActivity page = WalletJobsTest.next(about, WebViewActivity.class);
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // A link followed inside the page: loading shows the progress, then the close button.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // Two history entries make going back possible, so the page's back button steps back
        // within the page instead of closing it.
        shadow.pushEntryToHistory(Backend.server.baseUrl() + "notice/1");
        // Progress below 100 shows the bar; at 100 the bar hides and the close button appears.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar).getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.close).getVisibility());

        Backend.tap(page.findViewById(R.id.refresh));
        // The refresh button reloads the WebView exactly once.
        assertEquals(1, shadow.getReloadInvocations());
        Backend.tap(page.findViewById(R.id.share));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qzone).performClick();
        assertTrue(Backend.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));
        // The ShareAction log records the target, title, text and link, and the link is the page's
        // own address.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.startsWith("share to QZONE: title=服务协议, text=服务协议, link="
                + Backend.server.baseUrl() + "page/staff/AGREEMENT_SERVICE"));
        // A download that starts inside the page is handed to another activity, whose intent
        // carries the file URL as its data.
        shadow.getDownloadListener().onDownloadStart(Backend.server.baseUrl() + "api/files/a.apk", null, null, null, 0);
        assertEquals(Backend.server.baseUrl() + "api/files/a.apk", shadowOf(page).getNextStartedActivity().getDataString());

        Backend.tap(page.findViewById(R.id.back));
        // The first back press goes back in history and leaves the page open; the second, with no
        // history left, finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(!page.isFinishing());
        Backend.tap(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());

        // No address: the portal's home page; HTML given as text: nothing to share, refresh or close.
        WebViewActivity blank = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // With no extras the page loads the backend's base URL.
        assertEquals(Backend.server.baseUrl(), shadowOf((WebView) blank.findViewById(R.id.webView)).getLastLoadedUrl());
        // Type 2 makes value HTML text to render rather than an address to load.
        Intent html = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 2).putExtra("value", "<p>通知</p>");
        WebViewActivity text = Robolectric.buildActivity(WebViewActivity.class, html).setup().get();
        // loadData receives the text percent-encoded, so the check looks for the encoded form of
        // the paragraph's text.
        assertTrue(shadowOf((WebView) text.findViewById(R.id.webView)).getLastLoadData().data.contains("%E9%80%9A%E7%9F%A5"));
        // Text pages hide the share button.
        assertEquals(View.GONE, text.findViewById(R.id.share).getVisibility());
    }
}
