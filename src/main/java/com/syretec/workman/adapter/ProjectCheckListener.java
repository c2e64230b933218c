/*
 * Click handler on a project's check box that makes that project the only checked one. It clears
 * every project's flag, sets this one, then redraws the list.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanServiceProject;

/**
 * Service Project Check Listener
 */
class ProjectCheckListener implements View.OnClickListener {
    final ServiceProjectAdapter2 adapter;
    final BeanServiceProject data;

    ProjectCheckListener(ServiceProjectAdapter2 adapter, BeanServiceProject data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        for(BeanServiceProject project : adapter.projects){
            project.setCheck(false);
        }
        data.setCheck(true);
        adapter.notifyDataSetChanged();
    }
}
