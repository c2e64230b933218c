/*
 * List adapter for received help-request chat messages. Each row is filled from the BeanUserHelp
 * parsed from a TextMessage's extra field. A row click checks whether help was already offered and
 * marks the message read. A long press offers deletion through a confirm dialog. The messages list
 * is shared with those listeners, which change it and call notifyDataSetChanged.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.custom.CustomVoice;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Found message list.
 */

public class FoundMessageAdapter extends CommonAdapter {

    List<Message> messages;
    /**
     * Read by the listeners and callbacks to show dialogs and start activities.
     */
    Context context;

    public FoundMessageAdapter(Context context, List<Message> messages) {
        super(context);
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_found_msg;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Message msg = messages.get(position);
        TextView label = (TextView) holder.findView(convertView,R.id.tv_red);
        TextView content = (TextView) holder.findView(convertView,R.id.tv_content);
        ImageView head = (ImageView) holder.findView(convertView,R.id.iv_head);
        TextView title = (TextView) holder.findView(convertView,R.id.tv_title);
        TextView type = (TextView) holder.findView(convertView,R.id.tv_type);
        TextView timeLabel = (TextView) holder.findView(convertView,R.id.tv_time);
        TextView needyLabel = (TextView) holder.findView(convertView,R.id.tv_needy);
        TextView address = (TextView) holder.findView(convertView,R.id.tv_address);
        CustomVoice voice = (CustomVoice) holder.findView(convertView,R.id.customvoice);
        // The red badge is visible only while the message is unread.
        label.setVisibility(msg.getReceivedStatus().isRead() ? View.GONE : View.VISIBLE);
        // Rows whose content is not a TextMessage keep whatever the recycled view last showed and
        // get no new click listeners.
        if (msg.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) msg.getContent();
            Log.e("msg",textMessage.getExtra()+"");
            BeanUserHelp help = ImManager.getInstance().parseUserHelp(textMessage.getExtra());
            title.setText(help.getHelpTheme());
            StringBuffer sb = new StringBuffer();
            // The city name is added only for service mode 3. Area and address are appended when
            // non-empty, with no separator between parts. For example, area "A" and address "B"
            // give "AB".
            if(help.getServiceMode() == 3){
                sb.append(help.getCityName());
            }
            if(!TextUtils.isEmpty(help.getArea())){
                sb.append(help.getArea());
            }
            if(!TextUtils.isEmpty(help.getAddress())){
                sb.append(help.getAddress());
            }
            // The location line is filled only when at least one part was non-empty, else cleared.
            if(!TextUtils.isEmpty(sb.toString())){
                address.setText("求助位置: "+sb.toString());
            }else{
                address.setText("");
            }
            type.setText(OrderUtils.getInstance().getServiceModeText(help.getServiceMode()));
            timeLabel.setText(DateFormatter.formatToMinute(help.getCreateTime()));
            ImageLoaderHelper.getInstance().displayBaseUrl(help.getUserPortrait(), head);
            // Need type 0 shows the request as text. Any other value treats getHelpNeedy as a
            // voice clip name and shows the player with that clip's length.
            if(help.getHelpNeedyType() == 0){
                voice.setVisibility(View.GONE);
                needyLabel.setVisibility(View.VISIBLE);
                needyLabel.setText(help.getHelpNeedy());
            }else{
                voice.setVisibility(View.VISIBLE);
                needyLabel.setVisibility(View.GONE);
                voice.setVoiceName(help.getHelpNeedy());
                voice.setVoiceId(this.toString()+help.getId());
                voice.setVoiceLength(help.getSpeechLong());
                voice.refreshAnimation();
            }
            // Listeners are created again on each bind, so a recycled row acts on its current
            // message and position.
            convertView.setOnClickListener(new MessageClickListener2(this,help,msg));
            convertView.setOnLongClickListener(new MessageLongClickListener2(this,msg,voice,position));
        }
        return convertView;
    }

    /**
     * Asks the server whether help was already offered for this request. HelpSubmitCallback then
     * either opens the project picker or shows a notice.
     */
    void checkHelpSubmitted(BeanUserHelp help) {
        ApiClient.getInstance().getHelpStatus(help.getId(), new HelpSubmitCallback(this,help));
    }

}
