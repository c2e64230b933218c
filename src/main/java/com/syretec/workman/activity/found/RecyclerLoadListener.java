/*
 * Pull-to-refresh and load-more listener for the recycler view in SelectProjectActivity. A refresh
 * sets page back to 0 so that showProjects replaces the list, and it re-enables load-more, which
 * an empty page turns off. Load-more requests the page index the activity already holds.
 */
package com.syretec.workman.activity.found;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RecyclerLoadListener implements XRecyclerView.LoadingListener {

    final SelectProjectActivity activity;

    RecyclerLoadListener(SelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 0;
        activity.mRecyclerView.setLoadingMoreEnabled(true);
        activity.loadProjects();
    }

    @Override
    public void onLoadMore() {
        activity.loadProjects();
    }
}
