/*
 * Opens ProjectDetailsActivity for a service project, putting the BeanServiceProject under the
 * extra key data. Intent.putExtra with an object compiles only when BeanServiceProject is
 * Serializable or Parcelable.
 */
package com.syretec.workman.adapter;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.activity.service.ProjectDetailsActivity;
import com.syretec.workman.model.BeanServiceProject;

class ProjectDetailsClickListener implements View.OnClickListener {

    final BeanServiceProject project;

    final ServiceProjectAdapter outer;

    ProjectDetailsClickListener(ServiceProjectAdapter outer, BeanServiceProject project) {
        this.outer = outer;
        this.project = project;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, ProjectDetailsActivity.class);
        intent.putExtra("data", project);
        outer.context.startActivity(intent);
    }
}
