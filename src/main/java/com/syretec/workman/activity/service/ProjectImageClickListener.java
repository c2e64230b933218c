package com.syretec.workman.activity.service;

import android.view.View;

import com.syretec.workman.activity.ImagePagerActivity;

class ProjectImageClickListener implements View.OnClickListener {

  final ProjectDetailsActivity activity;
  final int position;

  ProjectImageClickListener(ProjectDetailsActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }
  @Override
  public void onClick(View v) {
    ImagePagerActivity.start(activity.context, activity.staffImages, position);
  }
}
