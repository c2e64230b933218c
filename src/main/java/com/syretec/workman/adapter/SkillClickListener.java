/*
 * Handles a tap on a skill inside a ReleaseAdapter child list. When the outer adapter's mode is 1,
 * it returns the skill through the child adapter's context, which must then be an Activity.
 * Otherwise it opens the release-project screen for that skill.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.view.View;

import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.util.ActivityNavigator;

class SkillClickListener implements View.OnClickListener {

    final BeanWorkExperienceSkill skill;

    final ReleaseAdapter.ChildViewAdapter adapter;

    SkillClickListener(ReleaseAdapter.ChildViewAdapter adapter, BeanWorkExperienceSkill skill) {
        this.adapter = adapter;
        this.skill = skill;
    }

    @Override
    public void onClick(View v) {
        if(adapter.outer.mode == 1) {
            ActivityNavigator.returnSkillResult((Activity) adapter.context, skill);
        }else{
            ActivityNavigator.startReleaseProject(adapter.context, skill);
        }
    }
}
