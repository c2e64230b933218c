// Stand-in for the IM SDK's io.rong.imkit.fragment.ConversationListFragment: the logged-in user's
// conversations of the types its rong://.../conversationlist?<type>=false Uri names, as a plain list
// (title, unread count, latest preview, time). Clicks and long clicks go to the app's list listener;
// a click it does not take opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final List<UIConversation> rows = new ArrayList<>();
    private final Runnable refresher = this::refresh;
    private ListView listView;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindRow(rows.get(position), parent.getContext());
        }
    };

    /** Shows the conversation types named as the Uri's query parameters. */
    public void setUri(Uri uri) {
        // Only whether a type's parameter is present counts, and its value is ignored. So a type
        // given as true still gets one row per conversation here, whereas the kit folds such a
        // type into a single aggregated row.
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation row = rows.get(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(view.getContext(), view, row)) {
                    RongIM.getInstance().startConversation(view.getContext(), row.getConversationType(),
                            row.getConversationTargetId(), row.getUIConversationTitle());
                }
            }
        });
        // A long click the listener does not take does nothing here, whereas the kit then offers
        // its own menu for the conversation. No row shows a portrait, so the portrait callbacks
        // are never called.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(view.getContext(), view, rows.get(position));
            }
        });
        return listView;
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
        if (listView == null) {
            return;
        }
        rows.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(
                types.toArray(new Conversation.ConversationType[0]))) {
            rows.add(UIConversation.obtain(conversation));
        }
        adapter.notifyDataSetChanged();
    }

    private static View bindRow(UIConversation row, Context context) {
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout top = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setText(row.isTop() ? "[置顶] " + row.getUIConversationTitle() : row.getUIConversationTitle());
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (row.getUnReadMessageCount() > 0) {
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            unread.setText(row.getUnReadMessageCount() > 99 ? "99+" : String.valueOf(row.getUnReadMessageCount()));
            top.addView(unread);
        }
        layout.addView(top);
        LinearLayout bottom = new LinearLayout(context);
        TextView content = new TextView(context);
        content.setSingleLine(true);
        content.setText(row.getConversationContent());
        bottom.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView time = new TextView(context);
        if (row.getUIConversationTime() > 0) {
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(row.getUIConversationTime())));
        }
        bottom.addView(time);
        layout.addView(bottom);
        return layout;
    }
}
