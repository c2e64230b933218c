/*
 * Shows a video slot that previews the first frame of a local file, downloads the file when it is
 * missing and plays it on a surface. The file path is always videoDir followed by fileName, so
 * setVideoDir must come before setVideoName. A tap on the play button either starts a download,
 * whose listener calls playVideo when it succeeds, or plays at once. The MediaPlayer is created in
 * playVideo and freed by releasePlayer, the completion listener or a new preview. The host hears
 * progress through PlayCallback codes 0 (no name), 1 (download started), 2 (download ended) and 3
 * (a recording failed to play).
 */
package com.syretec.workman.custom.video;

import com.syretec.workman.constant.UrlConstant;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syretec.workman.R;
import com.syretec.workman.http.download.FileDownloader;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 播放视频
 */
public class CustomPlayVideo extends LinearLayout implements SurfaceHolder.Callback,
        View.OnClickListener {

    public static final int DEFAULT_TYPE = 3;

    private Context context;
    private String fileName;
    private String videoDir;

    ImageView firstFrameView, playButton;
    ProgressBar downloadProgress;
    MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Cleared by stopPlayback; while false, playVideo returns at once.
     */
    private boolean playEnabled = true;
    PlayCallback playCallback;

    public CustomPlayVideo(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomPlayVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomPlayVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * The preview is tried at once, which is why videoDir must already be set.
     */
    public void setVideoName(String videoName) {
        this.fileName = videoName;
        showFirstFrame();
    }

    private void showFirstFrame() {
        // 检查本地是否存在该文件
        File file = new File(videoDir + fileName);
        // A file not yet on disk gets no preview; it is fetched only when the play button is
        // tapped.
        if (file.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoDir + fileName);

                // 显示视频第一帧图像
                firstFrameView.setVisibility(View.VISIBLE);
                firstFrameView.setImageBitmap(retriever.getFrameAtTime());
                // Showing a new preview while a video plays releases that player and brings back
                // the play button.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // 视频文件损坏
                file.delete();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public void setVideoDir(String videoDir) {
        this.videoDir = videoDir;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_video, this, true);

        firstFrameView = findViewById(R.id.iv_first);
        playButton = findViewById(R.id.bt_video);
        downloadProgress = findViewById(R.id.pb_down);
        surfaceView = findViewById(R.id.sv_Video);
        RelativeLayout.LayoutParams frameLp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();//取surfaceView当前的布局参数
        frameLp.height = (int) (AmountUtil.getScreenWidth(context) * 2.5 / 3);// 高度设为屏幕宽度的2.5/3
        // The same params object, now holding the new height, is given to the first-frame view so
        // the preview covers the video's area; a 1080-pixel-wide screen gives 1080 * 2.5 / 3 =
        // 900.
        firstFrameView.setLayoutParams(frameLp);

        surfaceHolder = surfaceView.getHolder();
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // This view is the holder callback, but its surface methods do nothing; the display is
        // bound only when playVideo creates a player.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFixedSize(320, 240);
        surfaceHolder.setType(DEFAULT_TYPE);

        downloadProgress.setVisibility(GONE);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_video: // 播放按钮
                // With no name there is nothing to fetch or play, so only status 0 is reported.
                if (TextUtils.isEmpty(fileName)) {
                    if (playCallback != null) {
                        playCallback.onStatus(0, null);
                    }
                } else {
                    FileUtils.ensureDir(videoDir);
                    if (!new File(videoDir + fileName).exists()) {
                        // 下载视频
                        startDownload();
                    } else {
                        // 播放视频
                        playVideo();
                    }
                }
                break;
        }
    }

    /**
     * 下载视频
     */
    private void startDownload() {
        downloadProgress.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);

        FileUtils.ensureDir(videoDir);
        // The host must have set playCallback before a download can start, as it is called
        // directly here.
        playCallback.onStatus(1, null);
        // The target file is the same path onClick checked; VideoDownloadListener moves the
        // progress bar and calls playVideo on success.
        FileDownloader.downloadWithCallback(UrlConstant.server("http://cdn.videofiles.example/api/files/") + fileName, new File(videoDir + fileName), new VideoDownloadListener(CustomPlayVideo.this));
    }

    /**
     * 播放视频
     */
    final void playVideo() {
        if (!playEnabled) {
            return;
        }
        playButton.setVisibility(GONE);

        // 播放动画
        AlphaAnimation prop = new AlphaAnimation(1.0f, 0f);
        // The first-frame image fades out over 500 ms and its listener hides it at the end,
        // uncovering the playing surface.
        prop.setDuration(500);
        firstFrameView.setAnimation(prop);
        prop.setAnimationListener(new FirstFrameAnimationListener(CustomPlayVideo.this));
        try {
            // The player is made once and reused until released; it is bound to the holder set up
            // in initView.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDisplay(surfaceHolder);
            }
            Log.e("tag", videoDir + fileName);
            mediaPlayer.setDataSource(videoDir + fileName);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener(CustomPlayVideo.this));
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            // Names containing recording match the temp-file prefix MovieRecorderView uses, so a
            // recording is kept and the host gets status 3 to shoot again; any other file is
            // deleted so the next tap downloads it anew.
            if (fileName.contains("recording")) {
                ToastUtil.showLong("文件出错,播放失败,请重试拍摄");
                playButton.setVisibility(View.VISIBLE);
                playCallback.onStatus(3, null);
            } else {
                ToastUtil.showLong("文件出错,播放失败,请重试下载");
                playButton.setVisibility(VISIBLE);
                FileUtils.deleteRecursive(videoDir + fileName);
            }
        } catch (Exception e) {
            // Any other failure frees the player and restores the button but keeps the file.
            e.printStackTrace();
            playButton.setVisibility(VISIBLE);
            ToastUtil.showLong("文件出错,播放失败,请重试");
            releasePlayer();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 终止播放
     */
    public void stopPlayback() {
        // Because playEnabled is cleared first, a download that finishes after this will not start
        // playback.
        playEnabled = false;
        releasePlayer();
    }

    /**
     * 释放播放
     */
    public void releasePlayer() {
        // Does nothing with no player; otherwise it stops a running video, shows the play button
        // and drops the player so playVideo makes a new one.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            playButton.setVisibility(VISIBLE);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface PlayCallback {

        void onStatus(int status, Object object);
    }
}
