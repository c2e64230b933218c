/*
 * Shows instant messages whose text extra carries an order. Each row has an unread dot, the
 * customer name with the order title, a relative time and the order's first image. bindItemView
 * parses the extra through ImManager on every bind; when no order comes back, the row is blanked
 * and deletion of that message is requested. Parsed rows get MessageClickListener to open the
 * order and mark it read, and MessageLongClickListener for the delete dialog, which leads through
 * DeleteConfirmListener2 and DeleteResultCallback to removal from messages.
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
import com.syretec.workman.model.BeanMsgOrder;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * @function 消息列表
 */

public class MessageListAdapter extends CommonAdapter {

    /**
     * Package-visible so DeleteResultCallback can remove an entry by position.
     */
    List<Message> messages;

    public MessageListAdapter(Context context, List<Message> messages) {
        super(context);
        this.messages = messages;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public View bindItemView(int i, View convertView, ViewGroup viewGroup, ViewHolder holder) {
        Message message = messages.get(i);

        ImageView headImage = (ImageView) holder.findView(convertView, R.id.iv_head);
        TextView redPoints = (TextView) holder.findView(convertView, R.id.tv_red);
        TextView contentText = (TextView) holder.findView(convertView, R.id.tv_content);
        TextView timeText = (TextView) holder.findView(convertView, R.id.tv_time);

        // The dot shows only while the received status is still unread.
        redPoints.setVisibility(message.getReceivedStatus().isRead() ? View.GONE : View.VISIBLE);

        // Non-text content falls through with the row untouched, so a recycled convertView keeps
        // the text and listeners from its last binding.
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            Log.e("msg", textMessage.getExtra() + "");
            BeanMsgOrder order = ImManager.getInstance().parseOrder(textMessage.getExtra());

            if (order == null) {
                // MessageOrderCallback ignores the delete result and the entry stays in messages;
                // the fields and listeners are cleared so a recycled view shows nothing stale.
                ImManager.getInstance().deleteMessage(message.getMessageId(), new MessageOrderCallback(this));
                contentText.setText("");
                timeText.setText("");
                headImage.setImageDrawable(null);
                convertView.setOnClickListener(null);
                convertView.setOnLongClickListener(null);
            } else {
                contentText.setText(ActivityNavigator.displayNameOrCustomer(order.getUserName()) + "  " + order.getTitle());
                timeText.setText(DateFormatter.formatRelative(order.getCreateTime()));
                ImageLoaderHelper.getInstance().displayBaseUrl(OrderUtils.getInstance().firstPart(order.getImages()), headImage);

                convertView.setOnClickListener(new MessageClickListener(this, order, message));
                // The long-click listener captures this bind position, which DeleteResultCallback
                // later uses as the index to remove.
                convertView.setOnLongClickListener(new MessageLongClickListener(this, message, i));
            }
        }

        return convertView;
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
}
