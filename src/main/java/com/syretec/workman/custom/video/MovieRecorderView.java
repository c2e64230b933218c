/*
 * Shows a square camera preview and records an MPEG-4 clip from it while a progress bar fills with
 * elapsed time. If preview is enabled, the surface callback opens the camera when the surface
 * appears and releases it when it goes; otherwise startRecord opens it. startRecord creates a temp
 * output file, configures and starts a MediaRecorder on the unlocked camera, then schedules a
 * timer task every 10 ms that counts ticks and stops recording at the limit. stopRecording stops
 * the timer and recorder, releases the recorder, then releases the camera. Failures to open the
 * camera or start recording are reported through CameraErrorCallback with code 1.
 */
package com.syretec.workman.custom.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syretec.workman.R;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.util.AmountUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 视频拍摄view
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {

    private SurfaceHolder surfaceHolder;
    private int videoWidth, videoHeight;
    private boolean previewEnabled;
    private Context context;
    private SurfaceView surfaceView;
    private MediaRecorder mediaRecorder;
    // 录制完成回调接口
    RecordFinishCallback finishCallback;
    /**
     * Tick limit and progress bar maximum; at 10 ms a tick, 100 ticks make one second.
     */
    int maxDuration;
    /**
     * Ticks since the current recording started, written by the timer thread and read by the touch
     * listener to reject short clips.
     */
    int timeCount;
    ProgressBar progressBar;
    private Timer timer;
    private File outputFile = null;
    private Camera camera;
    /**
     * 是否被释放
     */
    private boolean cameraReleased = false;
    private CameraErrorCallback errorCallback;

    public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MovieRecorderView, defStyle, 0);

        // Styled attribute indexes 2 and 3 give the preview and video size, 640 by 480 by default;
        // index 0 picks whether the camera follows the surface, and index 1 gives the length in
        // seconds.
        videoWidth = array.getInteger(2, 640);
        videoHeight = array.getInteger(3, 480);
        previewEnabled = array.getBoolean(0, true);
        int durationSecond = array.getInteger(1, 15);

        // The default 15 seconds gives 1500 ticks.
        maxDuration = durationSecond * 100;

        LayoutInflater.from(context).inflate(R.layout.movie_recorder_view, this);

        surfaceView = findViewById(R.id.surfaceview);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(maxDuration);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new PreviewSurfaceCallback());
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface is square, with the screen width on each side.
        LayoutParams lp = new LayoutParams(
                AmountUtil.getScreenWidth(context), AmountUtil.getScreenWidth(context));
        surfaceView.setLayoutParams(lp);

        array.recycle();
    }

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void openCamera() throws IOException {
        // 打开相机
        if (camera != null) {
            // An open camera is released first so only one instance is held.
            releaseCamera();
        }
        try {
            cameraReleased = false;
            camera = Camera.open();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(videoWidth, videoHeight);
                camera.setParameters(parameters);
                // The preview is turned 90 degrees, matching the recorder's orientation hint.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                // Unlocking after the preview starts lets MediaRecorder.setCamera take the camera
                // over; releaseCamera locks it back before release.
                camera.unlock();
            }
        } catch (Exception e) {
            // Any failure releases the half-opened camera and reports code 1 rather than
            // propagating.
            e.printStackTrace();
            releaseCamera();
            if (errorCallback != null) {
                errorCallback.onError(1);
            }
        }
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera() {
        // The flag is cleared each time openCamera runs, so the body runs at most once per opened camera.
        if (!cameraReleased) {
            cameraReleased = true;
            if (camera != null) {
                try {
                    Log.e("tag", "freeCameraResource");
                    // Teardown reverses openCamera: the preview stops, the camera is locked back
                    // from the recorder, then released.
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.lock();
                    camera.release();
                    camera = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startRecorder() throws IOException {
        // A new recorder is built per recording, and the setter order follows MediaRecorder's
        // required sequence: camera and sources, output format, encoders and sizes, output file,
        // then prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        if (camera != null) {
            mediaRecorder.setCamera(camera);
        }
        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setOrientationHint(90);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncodingBitRate(480 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        // If createOutputFile failed, outputFile is null and this throws. startRecord's catch
        // releases the recorder and reports it, and no timer starts.
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        mediaRecorder.prepare();

        // A failed start is logged and rethrown, so startRecord starts no timer.
        try {
            mediaRecorder.start();
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
            throw ise;
        } catch (RuntimeException re) {
            re.printStackTrace();
            throw re;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件
     */
    private void createOutputFile() {
        File outDir = new File(AppConstants.VIDEO_DIR);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try {
            // createTempFile gives a unique name starting with recording and ending in .mp4 inside
            // that directory.
            outputFile = File.createTempFile("recording", ".mp4", outDir);
            Log.i("TAG", outputFile.getAbsolutePath());
        } catch (IOException e) {

        }
    }

    /**
     * finishCallback is kept for the timer task, which calls it once the limit is reached.
     */
    public void startRecord(RecordFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        // 创建文件
        createOutputFile();
        try {
            // Without preview the camera opens only now; with preview the surface callback already
            // opened it.
            if (!previewEnabled) {
                openCamera();
            }
            startRecorder();
            // The count is reset only after the recorder has started, so a failed start leaves the
            // previous count.
            timeCount = 0;
            timer = new Timer();
            // The first tick runs at once, then one every 10 ms on the Timer's own thread.
            timer.schedule(new ProgressTimerTask(this), 0, 10);
        } catch (Exception exception) {
            exception.printStackTrace();
            // A failure frees the recorder but leaves the camera, and code 1 lets the dialog
            // close.
            releaseRecorder();
            if (errorCallback != null) {
                errorCallback.onError(1);
            }
        }
    }

    /**
     * Reached from the timer thread at the limit and from the dialog and touch listener; each step
     * checks for null or the release flag, so a second call only resets the progress bar.
     */
    public void stopRecording() {
        stopCapture();
        releaseRecorder();
        releaseCamera();
    }

    public void stopCapture() {
        progressBar.setProgress(0);
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {

            }
        }
        if (mediaRecorder != null) {
            // The listener is removed first so errors raised while stopping do not reach onError.
            mediaRecorder.setOnErrorListener(null);
            try {
                // stop throws if no valid data was recorded; the error is logged and teardown goes
                // on.
                mediaRecorder.stop();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.setPreviewDisplay(null);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (IllegalStateException iexx) {
                iexx.printStackTrace();
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }
        mediaRecorder = null;
    }

    public int getTimeCount() {
        return this.timeCount;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * A recorder error only resets the recorder; no callback hears of it and the timer keeps
     * counting.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
            } catch (IllegalStateException isex) {
                isex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setErrorCallback(CameraErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public interface RecordFinishCallback {

        void onTimeUp();
    }

    /**
     * what is 1 when the camera could not be opened or recording could not start.
     */
    public interface CameraErrorCallback {
        void onError(int what);
    }

    private class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // In preview mode the camera's life follows the surface's.
            if (previewEnabled) {
                try {
                    openCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (previewEnabled) {
                releaseCamera();
            }
        }
    }
}
