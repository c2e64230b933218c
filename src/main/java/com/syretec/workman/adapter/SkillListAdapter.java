/*
 * Lists skills in a plain adapter, one item_release_child row per BeanWorkExperienceSkill showing
 * only its skill name; rows set no click handling of their own.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanWorkExperienceSkill;

import java.util.List;

public class SkillListAdapter extends CommonAdapter {

    private List<BeanWorkExperienceSkill> skills;

    public SkillListAdapter(Context context, List<BeanWorkExperienceSkill> skills) {
        super(context);
        this.skills = skills;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_release_child;
    }

    @Override
    public View bindItemView(int i, View convertView, ViewGroup viewGroup, ViewHolder holder) {
        ((TextView) holder.findView(convertView, R.id.name)).setText(skills.get(i).getSkillName());
        return convertView;
    }

    @Override
    public int getCount() {
        return skills.size();
    }

    /**
     * Rows bind straight from skills by position; getItem and getItemId return fixed values.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
