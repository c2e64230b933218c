/*
 * Toggles one ReleaseAdapter tag row between expanded and collapsed, keeping tag.isShow, the child
 * list visibility and the arrow rotation in step. Collapsing rotates the arrow from 90 back to 0
 * and hides the children. Expanding sets the flag first, then either fetches the skills when none
 * are loaded yet or rotates from 0 to 90 and shows the loaded list.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanWorkExperienceTag;

class TagExpandListener implements View.OnClickListener {

    final int position;

    final ReleaseAdapter adapter;

    final BeanWorkExperienceTag tag;

    final ReleaseAdapter.TagViewHolder holder;

    TagExpandListener(ReleaseAdapter adapter, BeanWorkExperienceTag tag, ReleaseAdapter.TagViewHolder holder, int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (tag.isShow()) {
            tag.setShow(false);
            holder.childList.setVisibility(View.GONE);
            adapter.rotateArrow(holder.arrowView, 90, 0);
        } else {
            tag.setShow(true);
            if (tag.getChild() == null) {
                // Nothing is shown or rotated here; SkillLoadCallback redraws the adapter once the
                // children arrive.
                adapter.fetchSkills(position, tag);
            } else {
                adapter.rotateArrow(holder.arrowView, 0, 90);
                holder.childList.setVisibility(View.VISIBLE);
            }
        }
    }
}
