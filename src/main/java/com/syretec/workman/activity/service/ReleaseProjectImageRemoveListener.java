/*
 * Removes an image from ReleaseProjectActivity's list when the adapter reports a delete at a
 * position, and then refreshes the adapter so the grid matches the list.
 */
package com.syretec.workman.activity.service;

import com.syretec.workman.adapter.ReleaseImageAdapter;

/** 适配器删除监听 */
class ReleaseProjectImageRemoveListener implements ReleaseImageAdapter.OnDeleteListener {

    final ReleaseProjectActivity activity;

    ReleaseProjectImageRemoveListener(ReleaseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position) {
        activity.mImages.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
