/*
 * Handles a tap on an announcement row. If the announcement carries a link, it opens the notice
 * page through ActivityNavigator.startWebPage. In every case it then marks the chat message read,
 * and AnnouncementReadCallback refreshes the adapter afterwards.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.constant.UrlConstant;
import android.view.View;

import com.syretec.workman.R;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.model.BeanMsgAnnouncement;
import com.syretec.workman.util.ActivityNavigator;

import io.rong.imlib.model.Message;

class AnnouncementClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final BeanMsgAnnouncement announcement;
    final Message message;

    AnnouncementClickListener(MessageAdapter adapter, BeanMsgAnnouncement announcement, Message message) {
        this.adapter = adapter;
        this.announcement = announcement;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Only link value 1 opens a page. The announcement id fills the single %s, so id 42 gives
        // a notice address ending in 42.
        if (announcement.getLink() == 1) {
            String url = String.format(UrlConstant.server("http://api.app-host.example/notice/%s"), String.valueOf(announcement.getId()));
            ActivityNavigator.startWebPage(adapter.context, R.string.title_bar_announce, url);
        }

        ImManager.getInstance().markMessageRead(message, new AnnouncementReadCallback(this));
    }
}
