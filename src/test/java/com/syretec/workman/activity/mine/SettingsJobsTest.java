package com.syretec.workman.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.activity.WebViewActivity;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.constant.AppConstants;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The settings screen: notification switches, clearing the cache, about with the update check and
 * rating, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {



    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static void confirmDialog() {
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
        assertEquals(View.GONE, notice.mLltNotice.getVisibility());
        assertFalse(SharedPrefsUtil.getBoolean("setting", "notice_on", true));
        notice = Robolectric.buildActivity(SettingNoticeActivity.class).setup().get();
        assertFalse(notice.mSbtReceive.isChecked());
    }

    @Test
    public void clearCacheEmptiesTheAppFolderAndTheCache() throws IOException {
        File folder = new File(AppConstants.EXTERNAL_STORAGE_PATH + "/com.syretec.workman/user");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.jpg"))) {
            out.write(new byte[1024 * 1024]);
        }
        CacheManager.getInstance().putObject("balance", "x", 0);
        SettingActivity settings = settings();
        assertEquals("1.00MB", settings.mItemCache.getValueText());
        settings.mItemCache.performClick();
        confirmDialog();
        // The clearing thread ends with a message one second later.
        assertTrue(Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "清除缓存成功".equals(ShadowToast.getTextOfLatestToast());
        }));
        assertEquals("0.00MB", settings.mItemCache.getValueText());
        assertNull(CacheManager.getInstance().getObject("balance", -1L));
    }

    @Test
    public void aboutShowsVersionOffersTheUpdateAndNeedsAMarketToRate() {
        SettingActivity settings = settings();
        settings.mItemAbout.performClick();
        AboutActivity about = WalletJobsTest.next(settings, AboutActivity.class);
        assertTrue(about.mTvVersion.getText().toString().contains("2.2"));
        assertEquals("已是最新版本", about.mItemVersion.getValueText());
        about.mItemVersion.performClick();
        // The stand-in offers 2.3 (version 23 > 22): the update dialog, and the item says so next time.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.title) != null
                && "版本更新".equals(((TextView) d.findViewById(R.id.title)).getText().toString()))));
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("有新版本 2.3", about.mItemVersion.getValueText());

        about.mItemProtocol.performClick();
        WebViewActivity page = WalletJobsTest.next(about, WebViewActivity.class);
        assertEquals(Backend.server.baseUrl() + "page/staff/AGREEMENT_SERVICE", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.mItemVote.performClick();
        assertEquals("当前手机无应用市场", ShadowToast.getTextOfLatestToast());
        // Lets ButterKnife's click debouncing re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        Backend.login("13800000001");
        SettingActivity settings = settings();
        assertEquals(View.VISIBLE, settings.mTvLogout.getVisibility());
        settings.mTvLogout.performClick();
        confirmDialog();
        assertTrue(Backend.idleUntil(() -> !UserManager.getInstance().isLoggedIn()));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
