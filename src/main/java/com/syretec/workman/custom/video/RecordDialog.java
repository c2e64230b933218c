/*
 * Builds and shows a full-screen dialog holding the recorder view, a close button and a
 * press-and-hold shoot button. The listeners all reach back to this object and share its fields:
 * touching marks a press in progress, saveOnFinish decides whether a finished clip is passed on,
 * and handler carries finish requests to the thread that created this object. finishRecording,
 * reached through that handler, stops recording, passes the output path to the result callback and
 * dismisses the dialog.
 */
package com.syretec.workman.custom.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.syretec.workman.R;
import com.syretec.workman.util.Logger;

/**
 * 视频拍摄对话框
 */
public class RecordDialog {

    private RecordResultCallback resultCallback;
    private Context context;

    public RecordDialog(Context context) {
        this.context = context;
    }

    MovieRecorderView recorderView;
    private Button shootButton;
    Dialog dialog;
    /**
     * Set by each createDialog and cleared by cancelRecording; while false, finishRecording only
     * dismisses the dialog.
     */
    public boolean saveOnFinish = true;
    boolean touching = false;
    /**
     * Created with the object, so finish messages run on the creating thread's looper.
     */
    Handler handler = new RecordHandler(this);

    public void setResultCallback(RecordResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void cancelRecording() {
        saveOnFinish = false;
        if (recorderView != null) {
            recorderView.stopRecording();
        }
    }

    public void showDialog() {
        createDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void createDialog() {
        saveOnFinish = true;
        dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        // 设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.activity_video, null);
        dialog.setContentView(view);
        recorderView = view.findViewById(R.id.movieRecorderView);
        shootButton = view.findViewById(R.id.shoot_button);
        // 关闭按钮
        view.findViewById(R.id.choose_dialog).setOnClickListener(new DismissClickListener(RecordDialog.this));
        // 拍摄按钮
        shootButton.setOnTouchListener(new RecordTouchListener(RecordDialog.this));
        // 摄像头出错
        recorderView.setErrorCallback(new CameraErrorListener(RecordDialog.this));
        dialog.getWindow().setWindowAnimations(R.style.dialog);// 添加动画
    }

    /**
     * Also runs after cancelRecording, when recording was already stopped and the file is not
     * reported.
     */
    final void finishRecording() {
        if (saveOnFinish && recorderView != null) {
            recorderView.stopRecording();
            if (recorderView.getOutputFile() != null) {
                Logger.debug("TAG", recorderView.getOutputFile().getAbsolutePath());
                resultCallback.onRecorded(recorderView.getOutputFile().getAbsolutePath());
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface RecordResultCallback {

        void onRecorded(Object result);
    }
}
