/*
 * Renders a list of IM messages as announcement rows and wires up their touch handling. Each row's
 * unread dot follows the message's received status. For TextMessage content, ImManager parses the
 * extra string into a BeanMsgAnnouncement whose title, minute-level time and image fill the row.
 * Tap, long-press and thumbnail listeners are created on each bind. They reach back into this
 * adapter's messages, context and inherited empty listener to open pages, mark messages read or
 * delete rows.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.model.BeanMsgAnnouncement;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class MessageAdapter extends CommonAdapter {
    /**
     * Package-private so the delete callback can remove entries directly. Removal changes the same
     * list object the caller passed in.
     */
    List<Message> messages;
    Context context;

    public MessageAdapter(Context context, List<Message> messages) {
        super(context);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        Message message = messages.get(i);
        ImageView head = (ImageView) holder.findView(view, R.id.iv_head);
        TextView tv_red = (TextView) holder.findView(view, R.id.tv_red);
        TextView tv_content = (TextView) holder.findView(view, R.id.tv_content);
        TextView tv_time = (TextView) holder.findView(view, R.id.tv_time);
        TextView tv_title = (TextView) holder.findView(view, R.id.tv_title);
        // Read messages hide the red dot. The refresh from AnnouncementReadCallback re-runs this
        // line after a tap.
        tv_red.setVisibility(message.getReceivedStatus().isRead() ? View.GONE : View.VISIBLE);
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            Log.e("msg", textMessage.getExtra() + "");
            BeanMsgAnnouncement announcement = ImManager.getInstance().parseAnnouncement(textMessage.getExtra());
            tv_content.setText(announcement.getTitle());
            tv_time.setText(DateFormatter.formatToMinute(announcement.getCreateTime()));
            tv_title.setText("活动公告");
            ImageLoaderHelper.getInstance().displayImage(UrlConstant.getStaticUrl() + announcement.getActivityImage(), head);
            head.setOnClickListener(new AnnouncementImageClickListener(this, announcement));

            // 设置事件
            view.setOnClickListener(new AnnouncementClickListener(this, announcement, message));
            // The bind position is captured so that a later delete removes that index from
            // messages.
            view.setOnLongClickListener(new AnnouncementLongClickListener(this, message, i));
        }
        return view;
    }
}
