package com.syretec.workman.activity.service;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProjectDetailsClickListener extends DebouncingOnClickListener {

  final ProjectDetailsActivity$$ViewBinder binder;
  final ProjectDetailsActivity activity;

  ProjectDetailsClickListener(ProjectDetailsActivity$$ViewBinder binder, ProjectDetailsActivity target) {
    super();
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
