/*
 * Renders help requests as rows showing title, helper count, location, service mode, relative time
 * and the poster's avatar. The request content appears either as text or as a CustomVoice player.
 * While state is 0 the row shows a help button that starts SelectProjectActivity through
 * HelpDetailListener; any other state shows a state label instead. releaseVoice stops the player
 * from the last bound row.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.custom.CustomVoice;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import java.util.List;

public class HelpListAdapter extends CommonAdapter {

    private List<BeanUserHelp> helps;
    /**
     * Rows whose help is in this city leave the city name out of the location, unless the service
     * mode is 3.
     */
    private String cityName;
    /**
     * Overwritten on every bind, so it refers only to the player in the last row bound, not to
     * every visible one.
     */
    private CustomVoice voicePlayer;
    public HelpListAdapter(Context context, List<BeanUserHelp> helps) {
        super(context);
        this.helps = helps;
    }

    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_found;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final BeanUserHelp help = helps.get(position);
        TextView title=(TextView)holder.findView(convertView,R.id.tv_title);
        TextView type=(TextView)holder.findView(convertView,R.id.tv_type);
        TextView bt_help=(TextView)holder.findView(convertView,R.id.bt_help);
        TextView helpNum=(TextView)holder.findView(convertView,R.id.tv_helper);
        TextView time=(TextView)holder.findView(convertView,R.id.tv_time);
        TextView needy=(TextView)holder.findView(convertView,R.id.tv_needy);
        TextView address=(TextView)holder.findView(convertView,R.id.tv_address);
        TextView state=(TextView)holder.findView(convertView,R.id.tv_state);
        voicePlayer=(CustomVoice)holder.findView(convertView,R.id.customvoice);
        ImageView imageView=(ImageView)holder.findView(convertView,R.id.iv_head);
        title.setText(help.getHelpTheme());
        helpNum.setText(help.getHelpNumber()+"人愿意帮助");
        StringBuffer addrs = new StringBuffer();
        // getCityName() must not be null because equals is called on it; a null cityName makes the
        // city always appear. For example, with cityName A and a help in A: mode 1 gives area plus
        // address, and mode 3 gives A plus area plus address.
        if(help.getServiceMode() == 3 || !help.getCityName().equals(cityName)){
            addrs.append(help.getCityName());
        }
        if(!TextUtils.isEmpty(help.getArea())){
            addrs.append(help.getArea());
        }
        if(!TextUtils.isEmpty(help.getAddress())){
            addrs.append(help.getAddress());
        }
        // With every part empty the label is cleared, so a recycled row never keeps the previous
        // row's location.
        if(!TextUtils.isEmpty(addrs.toString())){
            address.setText("求助位置: "+addrs.toString());
        }else{
            address.setText("");
        }
        type.setText(OrderUtils.getInstance().getServiceModeText(help.getServiceMode()));
        time.setText(DateFormatter.formatRelative(help.getCreateTime()));
        //语音或文字
        if (help.getHelpNeedyType() == 0){//文字
            voicePlayer.setVisibility(View.GONE);
            needy.setVisibility(View.VISIBLE);
            needy.setText(help.getHelpNeedy());
        }else {
            // Any non-zero type is treated as voice: getHelpNeedy() becomes the voice name and
            // getSpeechLong() the length.
            needy.setVisibility(View.GONE);
            voicePlayer.setVisibility(View.VISIBLE);
            voicePlayer.setVoiceName(help.getHelpNeedy());
            // The id joins this adapter's toString() with the help id, so equal help ids in
            // different adapter instances give different ids.
            voicePlayer.setVoiceId(toString()+help.getId());
            voicePlayer.setVoiceLength(help.getSpeechLong());
            voicePlayer.refreshAnimation();
        }
        //若为0显示帮助按钮，否则显示已结单文本标签
        if (help.getState() == 0){
            bt_help.setVisibility(View.VISIBLE);
            state.setVisibility(View.GONE);
        }else {
            bt_help.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
        }
        ImageLoaderHelper.getInstance().displayBaseUrl(help.getUserPortrait(),imageView);

        // A new listener per bind captures this row's help, so a recycled row acts on its current
        // data.
        bt_help.setOnClickListener(new HelpDetailListener(this, help));
        return convertView;
    }

    @Override
    public int getCount() {
        return helps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void releaseVoice() {
        if(voicePlayer != null){
            // Reaches only the player from the last bound row, and does nothing if no row has been
            // bound yet.
            voicePlayer.stopIfCurrent();
        }
    }
}
