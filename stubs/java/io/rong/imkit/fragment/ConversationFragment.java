// Stand-in for the IM SDK's io.rong.imkit.fragment.ConversationFragment: one conversation (named by its
// rong://.../conversation/<type>?targetId=.. Uri) as a plain list of messages with an input bar that
// sends text, an image from the picker, or a location from the app's location provider. Message clicks
// go to the app's listener; the conversation is marked read while it is on screen.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private static final int REQUEST_IMAGE = 0x52;

    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private ListView listView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindRow(messages.get(position), parent.getContext());
        }
    };

    /** Opens the conversation the Uri names; may be called again for another one. */
    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // What the listener does not take is left alone: the stand-in opens no viewer.
                if (RongIM.getConversationBehaviorListener() != null) {
                    RongIM.getConversationBehaviorListener().onMessageClick(getActivity(), view, messages.get(position));
                }
            }
        });
        // A long click the listener does not take does nothing in this stub, whereas the kit then
        // offers its own message menu.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return RongIM.getConversationBehaviorListener() != null
                        && RongIM.getConversationBehaviorListener().onMessageLongClick(getActivity(), view, messages.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The bar offers only text, image and location, with no voice recording or emoji panel as
        // in the kit's input bar.
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        }));
        bar.addView(button(context, "位置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        }));
        bar.addView(button(context, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (type != null && text.trim().length() > 0) {
                    RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text));
                    input.setText("");
                }
            }
        }));
        root.addView(bar);
        return root;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * The app's provider picks a point; what it hands back is sent into this conversation.
     */
    private void startLocation() {
        if (type == null || RongIM.getLocationProvider() == null) {
            return;
        }
        final Conversation.ConversationType toType = type;
        final String toTarget = targetId;
        RongIM.getLocationProvider().onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                RongIM.getInstance().sendMessage(toType, toTarget, message);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /** Copies the picked image into the app's files and sends it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || type == null) {
            return;
        }
        File dir = new File(getActivity().getFilesDir(), "rong_images");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        Uri local = Uri.fromFile(file);
        RongIM.getInstance().sendMessage(type, targetId, ImageMessage.obtain(local, local));
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnChangeListener(refresher);
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().addInfoListener(refresher);
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeOnChangeListener(refresher);
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().removeInfoListener(refresher);
        }
    }

    private void refresh() {
        if (type == null || listView == null) {
            return;
        }
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
        final Conversation.ConversationType shownType = type;
        final String shownTarget = targetId;
        // Integer.MAX_VALUE loads the whole history on every refresh. The kit instead loads a page
        // at a time and fetches older messages as the user scrolls up.
        RongIMClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                if (shownType == type && shownTarget.equals(targetId)) {
                    messages.clear();
                    messages.addAll(list);
                    Collections.reverse(messages);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Rows carry no portrait, so this stub never calls the listener's portrait click and
     * long-click callbacks. The kit calls them when a sender's avatar is tapped.
     */
    private static View bindRow(Message message, Context context) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(mine ? Gravity.END : Gravity.START);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        UserInfo user = mine ? RongIM.getInstance().getCurrentUserInfo() : RongIM.getInstance().getUserInfo(message.getSenderUserId());
        TextView name = new TextView(context);
        name.setText(user == null ? message.getSenderUserId() : user.getName());
        layout.addView(name);
        TextView content = new TextView(context);
        content.setTextSize(16);
        content.setTextColor(Color.BLACK);
        content.setBackgroundColor(mine ? 0xFFB2E5A0 : 0xFFEEEEEE);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        CharSequence text = UIConversation.describe(message.getContent());
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            text = "(!) " + text;
        }
        content.setText(text);
        layout.addView(content);
        return layout;
    }
}
