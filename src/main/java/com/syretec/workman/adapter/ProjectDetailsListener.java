/*
 * Click handler on a project row that opens ProjectDetailsActivity for that project. The project
 * is passed under the "data" extra, so BeanServiceProject must fit an Intent extra type such as
 * Serializable or Parcelable.
 */
package com.syretec.workman.adapter;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.activity.service.ProjectDetailsActivity;
import com.syretec.workman.model.BeanServiceProject;

/**
 * Project Details Listener
 */
class ProjectDetailsListener implements View.OnClickListener {
    final ServiceProjectAdapter2 adapter;
    final BeanServiceProject data;

    ProjectDetailsListener(ServiceProjectAdapter2 adapter, BeanServiceProject data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,ProjectDetailsActivity.class);
        intent.putExtra("data",data);
        adapter.context.startActivity(intent);
    }
}
