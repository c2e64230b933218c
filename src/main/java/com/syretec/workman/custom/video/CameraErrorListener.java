/*
 * Reacts to errors reported by the recorder view: for code 1 it shows a long toast and dismisses
 * the owning dialog if one exists.
 */
package com.syretec.workman.custom.video;

import com.syretec.workman.util.ToastUtil;

/**
 * 相机出错监听
 */
class CameraErrorListener implements MovieRecorderView.CameraErrorCallback {

    final RecordDialog owner;

    CameraErrorListener(RecordDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onError(int what) {
        if (what == 1) {
            ToastUtil.showLong("摄像头打开失败,请检查摄像头权限是否开启或重新录制");
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
        }
    }
}
