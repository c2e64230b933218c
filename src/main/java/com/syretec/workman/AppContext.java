package com.syretec.workman;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syretec.workman.chat.ImEventHandler;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.NotificationHelper;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.OssManager;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.StaffImageUploader;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;
import com.syretec.workman.util.VersionChecker;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The application: hands itself to every helper that needs a context, keeps the stack of open
 * screens, and clears the stored login on logout.
 */
public class AppContext extends Application {

    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    private static AppContext instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Set by ImEventHandler when the chat asks for a location; BDLocationActivity answers it.
     */
    private RongIM.LocationProvider.LocationCallback locationCallback;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiClient.getInstance().setContext(this);
        ToastUtil.setContext(this);
        SharedPrefsUtil.setContext(this);
        CacheManager.getInstance().setContext(this);
        DataManager.getInstance().setContext(this);
        LocationHelper.getInstance().setContext(this);
        OrderUtils.getInstance().setContext(this);
        StaffImageUploader.getInstance().setContext(this);
        VersionChecker.getInstance().setContext(this);
        NotificationHelper.getInstance().setContext(this);
        OssManager.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The IM runs in the main process only.
        if (getApplicationInfo().packageName.equals(getProcessName(this))) {
            RongIM.init(this);
            ImManager.getInstance().setContext(this);
            ImEventHandler.initialize(this);
        }
    }

    /**
     * The name of the process this code runs in, or null when it is not listed.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The screen opened last, or null when none is open.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Kept in the "setting" file, which logout does not clear.
     */
    public void setGuideShown() {
        SharedPrefsUtil.putBoolean(SharedPrefsUtil.SETTING_PREFS_NAME, KEY_GUIDE_SHOWN, true);
    }

    public boolean isGuideShown() {
        return SharedPrefsUtil.getBoolean(SharedPrefsUtil.SETTING_PREFS_NAME, KEY_GUIDE_SHOWN, false);
    }

    /**
     * Clears the stored login (it lives in SharedPrefsUtil.PREFS_NAME) and the user in memory,
     * drops the cached server data of this user, and logs out of the IM.
     */
    public void clearUserInfo() {
        SharedPrefsUtil.clear();
        UserManager.getInstance().logout();
        CacheManager.getInstance().clear();
        RongIM.getInstance().logout();
    }

    /**
     * The forced logout when the server rejects the session.
     */
    public void forceLogout() {
        clearUserInfo();
    }

    public RongIM.LocationProvider.LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public void setLocationCallback(RongIM.LocationProvider.LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }
}
