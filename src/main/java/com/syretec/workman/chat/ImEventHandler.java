/*
 * Serves as the one object the Rong IM SDK calls back into for user and group lookups,
 * conversation and message taps, received and sent messages, push arrivals, connection changes and
 * unread-count changes. initialize builds the single instance, and its constructor registers the
 * static providers and listeners. setupRongIm must then be called once RongIM is usable, to attach
 * the instance-level listeners and record the current user. Lookups and conversation opening are
 * delegated to ImManager, and the notification for a received message is handed off to
 * NotificationStatusCallback.
 */
package com.syretec.workman.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.syretec.workman.AppContext;
import com.syretec.workman.R;
import com.syretec.workman.activity.message.BDLocationActivity;
import com.syretec.workman.activity.message.PhotoActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.notification.PushNotificationMessage;

public final class ImEventHandler implements Handler.Callback, RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
        RongIM.ConversationBehaviorListener, RongIMClient.OnReceiveMessageListener,
        RongIM.OnSendMessageListener, RongIM.LocationProvider, RongIM.ConversationListBehaviorListener,
        RongIM.GroupUserInfoProvider, RongIMClient.ConnectionStatusListener,
        RongIM.OnReceiveUnreadCountChangedListener, RongIMClient.OnReceivePushMessageListener {

    private static final String TAG = ImEventHandler.class.getSimpleName();

    /**
     * Set once by initialize; getInstance returns null until then.
     */
    private static ImEventHandler instance;

    /**
     * Context given to initialize and held by the singleton; onMessageIncreased and onSent use it
     * to send broadcasts.
     */
    private Context context;
    private Handler handler;

    public static ImEventHandler getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both constructing it. A later call with a different
     * context is ignored.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (ImEventHandler.class) {
                if (instance == null) {
                    instance = new ImEventHandler(context);
                }
            }
        }
    }

    private ImEventHandler(Context context) {
        this.context = context;
        registerListeners();
        // Handler(Callback) binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        handler = new Handler(this);
    }

    private void registerListeners() {
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setGroupUserInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);
        RongIM.setConversationListBehaviorListener(this);
        RongIM.setLocationProvider(this);
        RongIM.setOnReceiveMessageListener(this);
        RongIM.setOnReceivePushMessageListener(this);
    }

    /**
     * Requires a saved user, because loadUser's result is read directly; a null CurUser would
     * throw NullPointerException at the field reads.
     */
    public void setupRongIm() {
        RongIM.getInstance().setSendMessageListener(this);
        RongIM.getInstance().getRongIMClient();
        RongIMClientWrapper.setConnectionStatusListener(this);
        // Unread changes are reported only for these five conversation types; any other type does
        // not reach onMessageIncreased.
        Conversation.ConversationType[] types = new Conversation.ConversationType[]{
                ConversationType.PRIVATE, ConversationType.DISCUSSION, ConversationType.GROUP, ConversationType.SYSTEM,
                ConversationType.PUBLIC_SERVICE
        };
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this, types);

        CurUser user = UserManager.getInstance().loadUser();
        // Hands the signed-in user's id, real name and portrait to ImManager as the current user.
        ImManager.getInstance().setCurrentUser(new UserInfos(user.id, user.realName, user.portrait));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Nothing here acts on messages, and returning false lets Handler fall through to its own
        // handleMessage.
        return false;
    }

    @Override
    public UserInfo getUserInfo(String id) {
        // The id is always looked up as a private-chat user through ImManager, then converted to
        // the SDK's UserInfo.
        UserInfos user = ImManager.getInstance().getPrivateUserInfo(id);
        Logger.info("getUserInfo", id);
        return ImManager.getInstance().toRongUserInfo(user);
    }

    @Override
    public Group getGroupInfo(String id) {
        // Group ids go through the same ImManager lookup as users, keyed with
        // ConversationType.GROUP, then converted to a Rong Group.
        UserInfos group = ImManager.getInstance().getUserInfo(id, ConversationType.GROUP);
        Logger.info("getGroupInfo", id);
        return ImManager.getInstance().toRongGroup(group);
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // Returns null for every group and user pair, so no per-group member details are supplied.
        return null;
    }

    @Override
    public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo info) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo info) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
        // Image taps open PhotoActivity. The local URI is preferred, and the remote URI is sent
        // only when there is no local one.
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("photo", imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri());
            if (imageMessage.getThumUri() != null)
                intent.putExtra("thumbnail", imageMessage.getThumUri());
            // context is cast to Activity for the fade transition, so this branch expects an
            // Activity context.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, BDLocationActivity.class);
            intent.putExtra("location", message.getContent());
            // NEW_TASK lets this start even from a non-Activity context, unlike the image branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // false is returned for every message type, even after a viewer has been opened.
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
        return false;
    }


    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int left) {
        Logger.info("onReceived", "" + message.getContent());
        ConversationType conversationType = message.getConversationType();
        // Stays null for any content type not matched below, and that null is still passed on as
        // the notification text.
        String pushContent = null;

        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            // System text messages also go to ImManager as purchase notices when the play_no
            // setting is on; the preference counts as true when it was never saved.
            if (conversationType.equals(ConversationType.SYSTEM) &&
                    SharedPrefsUtil.getBoolean("setting", "play_no", true))
                ImManager.getInstance().handlePurchaseNotice(message.getSenderUserId(), textMessage.getContent());
            pushContent = textMessage.getContent();
        } else if (message.getContent() instanceof ImageMessage) {
            // Non-text messages get a short bracketed label as their notification text instead of
            // their content.
            pushContent = "[图片]";
        } else if (message.getContent() instanceof LocationMessage) {
            pushContent = "[位置]";
        } else if (message.getContent() instanceof VoiceMessage) {
            pushContent = "[语音]";
        } else if (message.getContent() instanceof CommandMessage) {
            // Command messages are acted on only in group conversations. They return false before
            // any notification status is queried, so they never produce a notification.
            if (conversationType == ConversationType.GROUP)
                ImManager.getInstance().handleCommandMessage(message);
            return false;
        }

        // The notification decision is asynchronous: NotificationStatusCallback gets the
        // conversation's notification status and shows the notification. For example, a
        // VoiceMessage in a private chat carries "[语音]" and is shown unless that chat is
        // DO_NOT_DISTURB.
        RongIMClient.getInstance().getConversationNotificationStatus(conversationType,
                message.getTargetId(), new NotificationStatusCallback(this, message, pushContent));

        return true;
    }

    @Override
    public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage) {
        Logger.info("onReceivePushMessage", "" + pushNotificationMessage.getConversationType());
        // A push while disconnected starts a token fetch through ImManager, with no callback. In
        // any other state nothing is done, and true is returned either way.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.DISCONNECTED) {
            ImManager.getInstance().fetchCurrentToken(null);
        }
        return true;
    }

    @Override
    public void onMessageIncreased(int count) {
        // Only a bare broadcast is sent. The new count is logged but not put in the intent, so
        // receivers get no count from it.
        Intent intent = new Intent("com.syretec.workman.ACTION_IM_UN_READ_COUNT");
        context.sendBroadcast(intent);
        Logger.info("onMessageIncreased", "" + count);
    }

    @Override
    public void onChanged(ConnectionStatus status) {
        Logger.info("RongIM____onChanged", "" + status);

        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on: a toast tells the user the account
        // signed in on another device, and the API client's session is invalidated. Every other
        // status is only logged.
        switch (status) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                ToastUtil.showLong("您的帐号已在其他设备登录");
                ApiClient.getInstance().onInvalidSession();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onConversationLongClick(final Context context, View view, final UIConversation uiConversation) {
        // Item order fixes the indices ConversationMenuListener checks: 0 toggles top, 1 removes,
        // 2 marks read and 3 cancels. The first label reads cancel-top or set-top depending on the
        // current isTop.
        String[] items = new String[]{
                RongContext.getInstance().getString(uiConversation.isTop() ? R.string.rc_conversation_list_dialog_cancel_top : R.string.rc_conversation_list_dialog_set_top),
                RongContext.getInstance().getString(R.string.rc_conversation_list_dialog_remove),
                "标记已读", context.getString(R.string.app_cancel)
        };
        DialogHelper.getInstance().showListDialog(context, uiConversation.getUIConversationTitle(), items, new ConversationMenuListener(this, uiConversation)).show();
        // true is returned whatever the user then picks from the dialog.
        return true;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        boolean ret = false;
        ConversationType conversationType = uiConversation.getConversationType();
        // System and group conversations are opened through ImManager and report true. Every other
        // type returns false.
        if (conversationType.equals(ConversationType.SYSTEM)) {
            ImManager.getInstance().openConversation(context, uiConversation);
            ret = true;
        } else if (conversationType.equals(ConversationType.GROUP)) {
            ImManager.getInstance().openGroupConversation(context, uiConversation);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onStartLocation(final Context context, LocationCallback callback) {
        // The callback is not passed in the intent; it is stored on AppContext before
        // BDLocationActivity starts.
        AppContext.getInstance().setLocationCallback(callback);

        Intent intent = new Intent(context, BDLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
        Logger.info("onSend", message.toString());
        // The message goes out unchanged; this hook only logs it.
        return message;
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        Log.e("onSent_发送状态", "onSent:" + message.getObjectName() + ", sentMessageErrorCode=" + sentMessageErrorCode);
        // Only failed sends are examined. Of the listed error codes, only NOT_IN_GROUP acts, by
        // sending a broadcast that carries the group's target id; the other branches do nothing.
        if (message.getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
            if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                //不在聊天室
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                //不在讨论组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                ActivityNavigator.sendGroupOutBroadcast(context, message.getTargetId());
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                //你在他的黑名单中
            }
        }
        // false is returned for every outcome.
        return false;
    }
}
