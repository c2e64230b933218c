package com.syretec.workman.activity.service;

import com.syretec.workman.adapter.CommonAdapter;

/**
 * Shows the empty view once the last service has been deleted from the list.
 */
class MyServiceEmptyListener implements CommonAdapter.OnEmptyListener {
    final MyServiceListActivity activity;

    MyServiceEmptyListener(MyServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.emptyLayout.showEmpty();
    }
}
