package com.syretec.workman.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.syretec.workman.R;

import io.rong.notification.PushNotificationMessage;

/**
 * Posts the local notification for a received IM message, following the notice settings
 * ("notice_on", "sound_no", "shock_on" in the "setting" file). Messages of the conversation on
 * screen are not notified.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "message";

    private static NotificationHelper instance;
    private Context context;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void showNotification(PushNotificationMessage message) {
        String key = message.getTargetId() + message.getConversationType();
        if (context == null || ConversationHelper.getInstance().isCurrentConversation(key)
                || !SharedPrefsUtil.getBoolean("setting", "notice_on", true)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = 0;
        if (SharedPrefsUtil.getBoolean("setting", "sound_no", true)) {
            defaults |= android.app.Notification.DEFAULT_SOUND;
        }
        if (SharedPrefsUtil.getBoolean("setting", "shock_on", true)) {
            defaults |= android.app.Notification.DEFAULT_VIBRATE;
        }
        // Tapping the notification brings the app to the front.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message.getPushContent())
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(key.hashCode(), builder.build());
    }
}
