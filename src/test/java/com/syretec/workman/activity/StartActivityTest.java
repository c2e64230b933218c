package com.syretec.workman.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syretec.workman.AppContext;
import com.syretec.workman.Backend;
import com.syretec.workman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The start screen: after its loading and entrance animations it asks for storage; once allowed, the first
 * start shows the guide, whose last page leads to the main screen, and a later start goes to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.device();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        Intent guide = startAndAllow();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        assertTrue(AppContext.getInstance().isGuideShown());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView experience = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.experience);
        assertEquals("立即体验", experience.getText().toString());
        experience.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J1: the start reports the device, the logged-in mobile and the device's location to the backend. */
    @Test
    public void startReportsTheDeviceWithItsLocation() {
        Backend.login("13800000001");
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Backend.idleUntil(() -> Backend.server.deviceReports().contains("13800000001")));
        JsonArray reports = JsonParser.parseString(Backend.server.deviceReports()).getAsJsonArray();
        JsonObject report = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals("13800000001", report.get("mobile").getAsString());
        assertEquals("116.404,39.915", report.get("longitudeLatitude").getAsString());
        assertEquals(0, report.get("reportFlag").getAsInt());
        assertEquals("android", report.get("devicePlatform").getAsString());
    }

    @Test
    public void laterStartGoesToTheMainScreen() {
        AppContext.getInstance().setGuideShown();
        assertEquals(MainActivity.class.getName(), startAndAllow().getComponent().getClassName());
    }

    /** Starts the start screen, lets its animations run and allows the storage it asks for; returns what it opens. */
    private Intent startAndAllow() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }
}
