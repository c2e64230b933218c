package com.syretec.workman.activity.service;

import com.syretec.workman.adapter.ReleaseImageAdapter;

class NoRefundRemoveListener implements ReleaseImageAdapter.OnDeleteListener {

    final NoRefundActivity activity;

    NoRefundRemoveListener(NoRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position) {
        activity.mImages.remove(position);
        activity.mAdapter.notifyDataSetChanged();
    }
}
