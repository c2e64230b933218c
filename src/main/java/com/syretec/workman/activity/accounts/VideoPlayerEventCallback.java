/*
 * Translates player status codes from CustomPlayVideo into state on AttestOfficialVideoActivity. 0
 * opens the recorder dialog. 1 and 2 set and clear uploading. 3 sets playError. Any other code and
 * obj are ignored.
 */
package com.syretec.workman.activity.accounts;

import com.syretec.workman.custom.video.CustomPlayVideo;

class VideoPlayerEventCallback implements CustomPlayVideo.PlayCallback {
    final AttestOfficialVideoActivity activity;

    VideoPlayerEventCallback(AttestOfficialVideoActivity attestOfficialVideoActivity) {
        this.activity = attestOfficialVideoActivity;
    }

    @Override
    public void onStatus(int status, Object obj) {
        switch (status) {
            case 0:
                activity.recorder.showDialog();
                return;
            case 1:
                activity.uploading = true;
                return;
            case 2:
                activity.uploading = false;
                return;
            case 3:
                activity.playError = true;
                return;
            default:
                return;
        }
    }
}
