package com.syretec.workman.activity.service;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

  final CommentListActivity activity;

  CommentListRefreshListener(CommentListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.page = 0;
    activity.loadComments();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.loadComments();
  }
}
