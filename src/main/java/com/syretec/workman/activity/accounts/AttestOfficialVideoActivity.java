/*
 * Shows, records and uploads the user's skill-certification video. setupVideo loads the saved
 * video from the user session, and isAuthenticationNeeded decides whether the save and shoot
 * controls show. A RecordDialog records new footage and reports to VideoRecordCallback. Saving
 * compares skillVideoUrl with the session value: no video shows a prompt, an unchanged video
 * finishes, and a new one is uploaded behind a progress dialog. saveSkillVideo then submits the
 * URL. The uploading and playError flags are only read here, to block recording and saving.
 */
package com.syretec.workman.activity.accounts;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.video.CustomPlayVideo;
import com.syretec.workman.custom.video.RecordDialog;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.ToastUtil;

/**
 * 视频认证
 */
public class AttestOfficialVideoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.bt_shoot)
    FrameLayout mBtShoot;
    @Bind(R.id.customPlayVideo)
    CustomPlayVideo mCustomPlayVideo;
    @Bind(R.id.tv_shoot)
    TextView mTvShoot;
    RecordDialog recorder;
    String skillVideoUrl;
    boolean uploading;
    boolean recordReady;
    ProgressBar progressBar;
    TextView progressText;
    Dialog uploadDialog;
    boolean playError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attest_official_video);
        ButterKnife.bind(this);
        recordReady = false;
        // The recorder is created before setupVideo, and onResume, which runs later, relies on it
        // existing.
        initRecorder();
        setupVideo();
    }

    private void setupVideo() {
        // skillVideoUrl starts as the saved value; onClick compares it with the session again to
        // tell whether a new video was recorded.
        skillVideoUrl = userSession.loadUser().skillVideo;
        mCustomPlayVideo.setVideoDir(AppConstants.VIDEO_DIR);
        // 是否可以修改
        if (userSession.isAuthenticationNeeded())
            mTitleBar.showRightBtn();
        else
            mTitleBar.hideRightBtn();
        // 是否有拍摄视频
        if (TextUtils.isEmpty(skillVideoUrl)) {
            mBtShoot.setVisibility(View.VISIBLE);
            mTvShoot.setText("拍摄");
        } else {
            mCustomPlayVideo.setVideoName(skillVideoUrl);
            mTvShoot.setText("重拍");
            if (userSession.isAuthenticationNeeded()) {
                mBtShoot.setVisibility(View.VISIBLE);
            } else {
                mBtShoot.setVisibility(View.GONE);
            }
        }
        mCustomPlayVideo.setPlayCallback(new VideoPlayerEventCallback(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
        recorder.saveOnFinish = true;
    }

    private void initRecorder() {
        recorder = new RecordDialog(this);
        recorder.setResultCallback(new VideoRecordCallback(this));
        mTitleBar.setRightBtnClickListener(this);
        mBtShoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:
                // No video gives a prompt, the saved video finishes at once, and a changed video
                // is uploaded unless playback reported an error.
                if (TextUtils.isEmpty(skillVideoUrl)) {
                    ToastUtil.showLong("请上传认证视频");
                } else if (!TextUtils.isEmpty(skillVideoUrl) && skillVideoUrl.equals(userSession.loadUser().skillVideo)) {
                    finish();
                } else {
                    if (playError) {
                        ToastUtil.showLong("您的视频播放出错,请重新录制");
                    } else {
                        showUploadDialog();
                    }
                }
                break;
            case R.id.bt_shoot:
                // Recording is refused while uploading; otherwise the player is released before
                // the recorder dialog opens.
                if (uploading) {
                    ToastUtil.showLong("视频正在下载,请稍后再录制");
                } else {
                    mCustomPlayVideo.releasePlayer();
                    recorder.showDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showUploadDialog() {
        uploadDialog = new Dialog(this, R.style.dialog);
        View progressView = LayoutInflater.from(this).inflate(R.layout.dialog_upload_progress, null);
        // setCancelable(false) keeps the back key from dismissing the dialog while the upload
        // runs.
        uploadDialog.setCancelable(false);
        progressText = (TextView) progressView.findViewById(R.id.content);
        progressBar = (ProgressBar) progressView.findViewById(R.id.pb_upload);
        uploadDialog.setContentView(progressView);
        uploadDialog.show();
        uploadVideo();
    }


    private void uploadVideo() {
        VideoUploadHandler progressHandler = new VideoUploadHandler(this);
        // Uploads the file named by skillVideoUrl; VideoUploadHandler is handed to the callback
        // along with this activity.
        ImageUploader.getInstance().uploadFile(skillVideoUrl, new VideoUploadCallback(this, progressHandler));
    }

    /**
     * Submits whatever skillVideoUrl holds at the moment of the call as the user's skill video.
     */
    final void saveSkillVideo() {
        ReqUserParams params = new ReqUserParams();
        params.setSkillVideo(skillVideoUrl);
        ApiClient.getInstance().submitAction(userSession.toParamMap(params),
                new SaveVideoCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after super.onDestroy so the player does not keep running once the
        // activity is gone.
        mCustomPlayVideo.stopPlayback();
    }

}
