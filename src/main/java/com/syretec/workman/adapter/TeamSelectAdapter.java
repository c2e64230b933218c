/*
 * Checkbox list for picking team members, reusing the group-member row layout with the remove
 * label hidden. Each checkbox mirrors BeanTeam.isSelect(), and a click on it goes to a
 * TeamClickListener built with this adapter and the team. toggleSelect caps the selection at 1000.
 * After every accepted toggle it calls the OnEmptyListener directly, so setOnEmptyListener must be
 * called before the first toggle.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.model.BeanTeam;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.ToastUtil;

import java.util.List;

public class TeamSelectAdapter extends CommonAdapter {

    private List<BeanTeam> teams;

    public TeamSelectAdapter(Context context, List<BeanTeam> teams) {
        super(context);
        this.teams = teams;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_team_not;
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final BeanTeam team = teams.get(position);
        ImageView GLimg = (ImageView) holder.findView(convertView,R.id.GLImg);
        TextView name = (TextView) holder.findView(convertView,R.id.name);
        final CheckBox cb_select = (CheckBox) holder.findView(convertView,R.id.select);
        TextView remove = (TextView) holder.findView(convertView,R.id.remove);
        remove.setVisibility(View.GONE);
        // Set from the model on every bind, so a recycled row never keeps another team's check
        // state.
        cb_select.setChecked(team.isSelect());

        name.setText(ActivityNavigator.displayNameOrUnknown(team.getRealName()));
        // The image address is UrlConstant.getImageUrl() followed by the portrait path.
        ImageLoaderHelper.getInstance().displayWithStyle(UrlConstant.getImageUrl() + team.getUserPortrait(), GLimg, false);
        cb_select.setOnClickListener(new TeamClickListener(this,team));
        return convertView;
    }

    void toggleSelect(BeanTeam team) {
        // Only selecting is capped; deselecting always goes through.
        if(!team.isSelect()){
            int cnt = 0;
            for (BeanTeam t : teams){
                if(t.isSelect()){
                    cnt++;
                }
                // The scan stops as soon as 1000 selected teams are counted, so long lists are not
                // fully walked.
                if(cnt >= 1000){
                    break;
                }
            }
            if(cnt >= 1000){
                ToastUtil.showLong("最多选择一千人");
                // The click has already ticked the box on screen; the redraw rebinds it from the
                // still-unselected model and clears the tick.
                notifyDataSetChanged();
                return;
            }
        }
        team.setSelect(!team.isSelect());
        // No redraw is needed here because the checkbox already shows the new state; the listener
        // runs on every accepted toggle, whether or not the list is empty.
        emptyListener.onEmpty();

    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
