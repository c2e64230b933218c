/*
 * Opens the announcement's activity image in ImagePagerActivity when its thumbnail is tapped. The
 * address is built by appending the stored image path to UrlConstant's static base URL.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.activity.ImagePagerActivity;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.model.BeanMsgAnnouncement;

class AnnouncementImageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final BeanMsgAnnouncement announcement;

    AnnouncementImageClickListener(MessageAdapter adapter, BeanMsgAnnouncement announcement) {
        this.adapter = adapter;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View view) {
        ImagePagerActivity.start(adapter.context, UrlConstant.getStaticUrl() + announcement.getActivityImage());
    }
}
