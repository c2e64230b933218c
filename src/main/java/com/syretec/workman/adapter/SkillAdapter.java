/*
 * Shows work-experience skills as a single-line list. It reuses the address-search row layout,
 * fills only the main text with the skill name and hides the detail line.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanWorkExperienceSkill;

import java.util.List;

public class SkillAdapter extends BaseListAdapter<BeanWorkExperienceSkill> {
    private List<BeanWorkExperienceSkill> skills;

    public SkillAdapter(Context activity, List<BeanWorkExperienceSkill> skills) {
        super(activity, skills);
        this.skills = skills;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address_search;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        TextView tv_site = (TextView) holder.findView(view, R.id.site);
        TextView tv_site_detail = (TextView) holder.findView(view, R.id.site_detail);

        // Reads from the inherited items list held by BaseListAdapter, which receives the list
        // from the constructor.
        tv_site.setText(items.get(i).getSkillName());
        tv_site_detail.setVisibility(View.GONE);

        return view;
    }
}
