/*
 * Static helpers that build Intents for the app's screens and for system actions, and start them
 * from the caller's Context. Most screen launchers pass their argument under the extra keys
 * "data", "type", "value" or "status". Login gating goes through UserManager: when no user is
 * logged in, startActivityIfLoggedIn and openCustomerService send the user to LoginActivity
 * instead. Pairs of "for result" helpers start with fixed request codes on one side and end with
 * setResult plus finish on the other. The class also holds the MediaPlayer shared with
 * SoundCompletionListener, plus helpers for status bar tinting, SMS, dialing, display-name
 * fallbacks and broadcasts.
 */
package com.syretec.workman.util;

import com.syretec.workman.constant.UrlConstant;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.syretec.workman.activity.AddressActivity;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.SelectCityActivity;
import com.syretec.workman.activity.WebViewActivity;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.activity.accounts.ProfileActivity;
import com.syretec.workman.activity.message.GroupAddMemberActivity;
import com.syretec.workman.activity.message.GroupInfoEditActivity;
import com.syretec.workman.activity.message.GroupMemberActivity;
import com.syretec.workman.activity.message.GroupTeamSettingActivity;
import com.syretec.workman.activity.mine.BrowseActivity;
import com.syretec.workman.activity.mine.BrowseUserActivity;
import com.syretec.workman.activity.service.OrderDetailActivity;
import com.syretec.workman.activity.service.ReleaseChildActivity;
import com.syretec.workman.activity.service.ReleaseProjectActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.List;

public class ActivityNavigator {

    /**
     * Shared by playSound and SoundCompletionListener; null means no player exists, so the next
     * playSound creates one. It is package-private so the listener can release it and clear it.
     */
    static MediaPlayer player;

    /**
     * Builds an explicit Intent for the class and defers to the Intent overload, so the login
     * check lives in one place.
     */
    public static void startActivityIfLoggedIn(Context context, Class<?> activity) {
        startActivityIfLoggedIn(context, new Intent(context, activity));
    }

    /**
     * When UserManager reports no login, the intent is not dropped: startLogin passes it to
     * LoginActivity as the "data" extra.
     */
    public static void startActivityIfLoggedIn(Context context, Intent intent) {
        if (UserManager.getInstance().isLoggedIn()) {
            context.startActivity(intent);
        } else {
            startLogin(context, intent);
        }
    }

    /**
     * Opens the login screen with no pending destination, so no "data" extra is added.
     */
    public static void startLogin(Context context) {
        startLogin(context, (Intent) null);
    }

    /**
     * A non-null parent is the Intent the user was trying to reach; it goes to LoginActivity as
     * the "data" extra. A null parent leaves the extra absent rather than storing null.
     */
    public static void startLogin(Context context, Intent parent) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (parent != null) {
            intent.putExtra("data", parent);
        }
        context.startActivity(intent);
    }

    /**
     * Passes -1 as the "type" extra when the caller gives none, so MainActivity is always started
     * with that key set.
     */
    public static void startMain(Context context) {
        startMain(context, -1);
    }

    public static void startMain(Context context, int data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", data);
        context.startActivity(intent);
    }

    /**
     * Defaults type to 0.
     */
    public static void startReleaseProject(Context context, BeanWorkExperienceSkill data) {
        startReleaseProject(context, data, 0);
    }

    /**
     * A null skill is replaced by a new BeanWorkExperienceSkill with empty code and name, so
     * ReleaseProjectActivity always gets a non-null "data" extra of this type.
     */
    public static void startReleaseProject(Context context, BeanWorkExperienceSkill data, int type) {
        if (data == null) {
            data = new BeanWorkExperienceSkill();
            data.setSkillCode("");
            data.setSkillName("");
        }

        Intent intent = new Intent(context, ReleaseProjectActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same target and keys as the skill overload, but data is put as given, with no default object
     * when it is null.
     */
    public static void startReleaseProject(Context context, BeanServiceProject data, int type) {
        Intent intent = new Intent(context, ReleaseProjectActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Ends the calling activity with RESULT_OK and a skill in "data". A null skill becomes a
     * fallback skill with code "0000" and name "其他", so the receiver always gets a skill.
     */
    public static void returnSkillResult(Activity context, BeanWorkExperienceSkill data) {
        if (data == null) {
            data = new BeanWorkExperienceSkill();
            data.setSkillCode("0000");
            data.setSkillName("其他");
        }

        Intent intent = new Intent();
        intent.putExtra("data", data);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    public static void startSelectCity(Context context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult must match request code 1001; returnCityResult is the helper
     * that sends a BeanCity back under "data".
     */
    public static void startSelectCityForResult(Activity context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Unlike returnSkillResult, there is no fallback object: a null city is returned as null.
     */
    public static void returnCityResult(Activity context, BeanCity data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    public static void startGroupMembers(Context context, BeanGroupInfo data) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void startGroupTeamSettings(Context context, String value) {
        Intent intent = new Intent(context, GroupTeamSettingActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    /**
     * type tells GroupInfoEditActivity which setting to edit; the group itself goes in "data".
     */
    public static void startGroupInfoEdit(Context context, BeanGroupInfo data, int type) {
        Intent intent = new Intent(context, GroupInfoEditActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startGroupAddMember(Context context, BeanGroupInfo group, int dataType) {
        Intent intent = new Intent(context, GroupAddMemberActivity.class);
        intent.putExtra("data", group);
        intent.putExtra("type", dataType);
        context.startActivity(intent);
    }

    // Opens a conversation through the rong:// deep link
    public static void openConversation(Context context, String targetId, String title,
                                        Conversation.ConversationType conversationType) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("rong://" + context.getPackageName());
        uri = uri.buildUpon()
              .appendPath("conversation")
              .appendPath(conversationType.toString())
              .appendQueryParameter("targetId", targetId)
              .appendQueryParameter("title", title)
              .build();
        intent.setData(uri);
        // The Intent names no component, so an activity with a matching VIEW filter must exist. If
        // none does, startActivity throws ActivityNotFoundException, and this method does not
        // catch it.
        context.startActivity(intent);
    }

    /**
     * Uses request code 1004. selectedId goes in "value" and a boolean goes in "type", so here the
     * receiver must read "type" as a boolean, not as an int as elsewhere in this class.
     */
    public static void startAddressSelect(Activity context, String selectedId, boolean dataType) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("value", selectedId);
        intent.putExtra("type", dataType);
        context.startActivityForResult(intent, 1004);
    }

    /**
     * title is stored under the key "status", not "title".
     */
    public static void startProfile(Context context, String title, int dataType, String value) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("type", dataType);
        intent.putExtra("value", value);
        intent.putExtra("status", title);
        context.startActivity(intent);
    }

    /**
     * forResult is a flag, not a request code. Only 1 starts ReleaseChildActivity for result
     * (request code 1005, with "type" set to 1); any other value starts it plainly with no "type"
     * extra.
     */
    public static void startReleaseChildForResult(Activity activity, BeanWorkExperienceTag item, int forResult) {
        if (forResult == 1) {
            startReleaseChildForResult(activity, item);
        } else {
            startReleaseChild(activity, item);
        }
    }

    public static void startReleaseChild(Context context, BeanWorkExperienceTag data) {
        Intent intent = new Intent(context, ReleaseChildActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void startReleaseChildForResult(Activity context, BeanWorkExperienceTag data) {
        Intent intent = new Intent(context, ReleaseChildActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", 1);
        context.startActivityForResult(intent, 1005);
    }

    /**
     * The enum's toString fills the %s in the staff page path, and its title resource becomes the
     * screen title. UrlConstant.server receives the template before String.format runs.
     */
    public static void startStaffWebPage(Context context, Enums.WebTypeEnum type) {
        String name = type.toString();
        String title = context.getString(type.getTitleId());
        String url = String.format(UrlConstant.server("http://api.service.example/page/staff/%s"), name);
        openWebView(context, title, url);
    }

    public static void startWebPage(Context context, int titleId, String url) {
        openWebView(context, context.getString(titleId), url);
    }

    /**
     * Every web-page helper ends here, so WebViewActivity is always started with both "title" and
     * "url".
     */
    private static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startOrderDetail(Context context, BeanOrder data) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Wraps a bare id in a BeanOrder, so OrderDetailActivity gets the same "data" extra type from
     * both overloads.
     */
    public static void startOrderDetail(Context context, String orderId) {
        BeanOrder data = new BeanOrder(orderId);
        startOrderDetail(context, data);
    }

    /**
     * The int id goes in "value" and the HomeEnum in "type"; the enum is stored as a Serializable
     * extra.
     */
    public static void startBrowse(Context context, int id, Enums.HomeEnum type) {
        Intent intent = new Intent(context, BrowseActivity.class);
        intent.putExtra("value", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startBrowseUser(Context context, int id, Enums.HomeEnum type) {
        Intent intent = new Intent(context, BrowseUserActivity.class);
        intent.putExtra("value", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Implicit broadcast with no extras; receivers registered for this action learn that a login
     * happened.
     */
    public static void sendUserLoginBroadcast(Context context) {
        Intent intent = new Intent("com.syretec.workman.ACTION_USER_LOGIN");
        context.sendBroadcast(intent);
    }

    /**
     * On KitKat and later the window is first made translucent so the tint view can show behind
     * the status bar. On older versions only the tint manager is set up.
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(activity, true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorResId);
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS by a read-modify-write of the window's layout params,
     * leaving the other flags as they were. The change applies only once setAttributes runs.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatusBar(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void sendSms(Context context, String phone, String body) {
        try {
            // A null or empty phone gives the bare "smsto:" URI, which opens the composer with no
            // recipient; the text travels in the "sms_body" extra.
            Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty(phone) ? "" : phone));
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong("无法打开短信");
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call. phoneNumber is concatenated as
     * given, so a null becomes "tel:null".
     */
    public static void dialPhone(Context context, String phoneNumber) {
        try {
            Uri uri = Uri.parse("tel:" + phoneNumber);

            Intent intent = new Intent();

            intent.setAction(Intent.ACTION_DIAL);

            intent.setData(uri);

            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong("无法打开短信");
        }
    }

    /**
     * Logged-in users get a RongIM public-service conversation titled "客服". Anyone else is sent to
     * LoginActivity with no pending Intent attached, unlike startLogin(context, intent).
     */
    public static void openCustomerService(Context context) {
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.APP_PUBLIC_SERVICE,
                  "YOUR_CUSTOMER_SERVICE_ID", "客服");
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Null or empty input returns "未知姓名". Any other string, including one made only of spaces,
     * comes back unchanged, because TextUtils.isEmpty does not trim.
     */
    public static String displayNameOrUnknown(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "未知姓名";
        }
        return value;
    }

    /**
     * Same rule as displayNameOrUnknown, with "顾客" as the fallback.
     */
    public static String displayNameOrCustomer(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "顾客";
        }
        return value;
    }

    /**
     * Synchronized on the class, so two callers cannot create or set up the shared player at the
     * same time. If a sound is already playing, the call returns without queueing resId.
     */
    public static synchronized void playSound(Context context, int resId) {
        try {
            // Created lazily; the stream type has to be set before prepare to take effect.
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }

            if (!player.isPlaying()) {
                // The raw resource is read through an asset descriptor with an offset and length,
                // because inside the package it is a slice of a larger file.
                AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(resId);
                try {
                    player.setDataSource(fileDescriptor.getFileDescriptor(),
                          fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    player.prepare();
                    player.start();
                    // When playback ends, SoundCompletionListener releases the player and nulls
                    // the field, so each new sound gets a fresh MediaPlayer.
                    player.setOnCompletionListener(new SoundCompletionListener());
                } finally {
                    // Closed whether or not setDataSource or prepare succeeds, so a failure does
                    // not leak the descriptor.
                    fileDescriptor.close();
                }
            }
        } catch (IOException e) {
            player.release();
            player = null;
        }
    }

    /**
     * True when the top activity's class name starts with the package name. For example,
     * com.syretec.workman.activity.MainActivity matches the package com.syretec.workman.
     */
    public static boolean isAppInForeground(Context context) {
        boolean result = false;
        String packageName = context.getPackageName();
        String topClassName = getTopActivityClassName(context);
        System.out.println("packageName=" + packageName + ",topActivityClassName=" + topClassName);
        // The null check on topClassName is needed because getTopActivityClassName returns null
        // when no task is reported.
        if (packageName != null && topClassName != null && topClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            result = true;
        } else {
            System.out.println("---> isRunningBackGround");
        }
        return result;
    }

    /**
     * Asks ActivityManager for at most one running task, the frontmost, and returns its top
     * activity's class name. A null or empty list gives null.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = actManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        } else {
            return null;
        }
    }

    /**
     * Tells receivers of this action that a group was left, passing value under the "value" extra.
     */
    public static void sendGroupOutBroadcast(Context context, String value) {
        Intent intent = new Intent("com.syretec.workman.ACTION_GROUP_OUT");
        intent.putExtra("value", value);
        context.sendBroadcast(intent);
    }

}
