package com.syretec.workman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.activity.GuidePageActivity;
import com.syretec.workman.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users do, against the backend stand-in: the launcher screen, then every screen the app
 * opens, letting the app's timers and animations run, granting what it asks for, swiping the guide and opening
 * each main tab (once). Prints each screen's texts and saves its picture to target/screens. The app is started twice:
 * the second start finds the guide already shown. Not part of the test run (pom.xml leaves it out):
 * mvn -B -o test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    private final File screens = new File("target/screens");

    private int shot;

    private boolean toured;

    @Test
    public void launch() throws Exception {
        screens.mkdirs();
        Backend.start();
        Backend.device();
        // A device has a status bar; Robolectric's display has none unless its SystemUi (not public yet) adds one.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method display = systemUi.getMethod("systemUiForDefaultDisplay");
        Method statusBar = systemUi.getMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        Field standard = systemUi.getField("STANDARD_STATUS_BAR");
        display.setAccessible(true);
        statusBar.setAccessible(true);
        standard.setAccessible(true);
        statusBar.invoke(display.invoke(null), standard.get(null));
        for (File old : screens.listFiles()) {
            old.delete();
        }
        for (int run = 1; run <= 2; run++) {
            System.out.println("== start " + run);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(launch);
            while (activity != null) {
                activity = use(activity);
            }
        }
    }

    /** Builds and shows the screen the intent names, then lets it settle and shows what it looks like. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        pass(300);
        show(controller.get(), "");
        return controller.get();
    }

    /** Does on this screen what a user does there and returns the next screen the app opens, or null. */
    private Activity use(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        String name = activity.getClass().getSimpleName();
        if (activity instanceof MainActivity) {
            if (toured) {
                return null;
            }
            toured = true;
            String[] tabs = {"find", "messages", "mine", "home"};
            int[] ids = {R.id.rb_find, R.id.rb_message, R.id.rb_mine, R.id.rb_home};
            for (int i = 0; i < ids.length; i++) {
                activity.findViewById(ids[i]).performClick();
                pass(1000);
                show(activity, tabs[i]);
            }
            return null;
        }
        if (activity instanceof GuidePageActivity) {
            ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
            while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                swipeLeft(pager);
                show(activity, "page" + pager.getCurrentItem());
            }
            shown(activity.getWindow().getDecorView(), R.id.experience).performClick();
        }
        // Time passes until the screen opens the next one. The system's permission dialog it opens on the way is
        // answered as a user who allows.
        for (int i = 0; i < 200 && (next() == null || asks()) && !activity.isFinishing(); i++) {
            if (asks()) {
                show(activity, "asks");
                shadowOf(activity.getApplication()).getNextStartedActivity();
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                System.out.println("  allowed " + String.join(", ", request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            pass(100);
        }
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        System.out.println("  " + name + (activity.isFinishing() ? " closes" : "") + (next == null ? "" : ", opens " + next.getComponent().getShortClassName()));
        return next == null ? null : open(next);
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private boolean asks() {
        return next() != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next().getAction());
    }

    /** A finger drags the pager from its right edge to its left edge. */
    private void swipeLeft(View pager) {
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 10; step++) {
            pass(16);
            float x = pager.getWidth() * (0.9f - 0.08f * step);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        pass(1000);
    }

    /** Lets time pass on the main thread, and a little real time for the backend's answers to come in. */
    private static void pass(long millis) {
        for (long done = 0; done < millis; done += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - done)));
        }
    }

    /** Prints the texts on the screen and saves its picture. */
    private void show(Activity activity, String step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        String file = String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), step.isEmpty() ? "" : "-" + step);
        System.out.println("  [" + file + "] " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view with this id that is on screen. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
