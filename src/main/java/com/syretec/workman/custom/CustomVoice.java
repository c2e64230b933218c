/*
 * Plays a voice clip for one row when its button is tapped and shows a play animation on that
 * row's icon. All instances share one static MediaPlayer, the key (voiceGroup + voiceName) and
 * icon of the current row, and a list of VoiceItem records, so tapping another row resets the
 * player and stops the previous row's animation. The clip is read from voicePath plus its name; a
 * path whose canonical form falls outside that directory is refused, and a missing clip is
 * downloaded from the file CDN, either at once when the download flag is set or on the first tap.
 * releaseAll frees the shared player and resets every recorded icon.
 */
package com.syretec.workman.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.http.download.FileDownloader;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CustomVoice extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout voiceLayout;
    private FrameLayout buttonLayout;
    ImageView voiceImage;
    private TextView lengthText;
    OnPlayListener playListener;
    private String voiceGroup;
    private String voiceName;
    private String voicePath = AppConstants.VOICE_DIR;
    ProgressBar progressBar;
    /**
     * Key of the row last marked current: group and name joined with nothing between, or empty
     * when none.
     */
    private static String currentKey = "";
    /**
     * Per instance: a tap on a missing file starts at most one download through playVoice.
     */
    boolean downloadAttempted = false;
    private boolean downVoiceFlag = false;
    private static ImageView currentImage;
    /**
     * One player shared by every instance; created on first play and set to null whenever it is
     * released.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Grows by one record per distinct name and group played and is emptied only by releaseAll.
     */
    private static ArrayList<VoiceItem> voiceItems;
    // ==========自定义播放控件===========


    public CustomVoice(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomVoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_voice, this, true);
        voiceLayout = (RelativeLayout) findViewById(R.id.voice_rela);
        buttonLayout = (FrameLayout) findViewById(R.id.voice_btn);
        voiceImage = (ImageView) findViewById(R.id.voice_img);
        lengthText = (TextView) findViewById(R.id.voice_time_length);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        buttonLayout.setOnClickListener(this);
        progressBar.setVisibility(GONE);
        // At construction group and name are still null, so the key is "nullnull" and the idle
        // icon is shown unless that is the current key.
        updateImage();
    }

    public void updateImage() {
        if (currentKey.equals(voiceGroup + voiceName)) {
            if (mediaPlayer == null) {
                voiceImage.setImageResource(R.drawable.speak_found);
            } else {
                if (mediaPlayer.isPlaying()) {
                    voiceImage.setImageResource(R.drawable.voice_duration);
                    AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                    ad.start();
                    // Rebinding the current row while it plays restarts the animation here and
                    // replaces the player's completion listener with one for this icon.
                    mediaPlayer.setOnCompletionListener(new VoiceStopListener(this, ad));
                } else {
                    voiceImage.setImageResource(R.drawable.speak_found);
                }
            }
            currentImage = voiceImage;
        } else {
            voiceImage.setImageResource(R.drawable.speak_found);
        }
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    final void playVoice() {

        if (this.voiceItems == null) {
            this.voiceItems = new ArrayList<VoiceItem>();
        }

        VoiceItem item = null;
        boolean contains = false;
        for (VoiceItem voiceItem : voiceItems) {
            if (voiceItem.getVoiceName().equals(voiceName) && voiceItem.getVoiceGroup().equals(voiceGroup)) {
                contains = true;
                item = voiceItem;
                break;
            }
        }
        if (!contains) {
            item = new VoiceItem();
            item.setVoiceName(voiceName);
            item.setVoiceGroup(voiceGroup);
            item.setImage(voiceImage);
            CustomVoice.this.voiceItems.add(item);
        }

        // The name is appended to voicePath with no separator added.
        String path = voicePath + item.getVoiceName();

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        File file = new File(path);
        // Refuses names such as ../x whose canonical path leaves the voice directory; nothing
        // plays or downloads then.
        if (!isInVoiceDir(file)) {
            return;
        }
        if (file.exists()) {
            try {
                // Stops only when the player is running and this record is marked playing;
                // otherwise the clip restarts from scratch with reset, setDataSource, a blocking
                // prepare and start.
                if (mediaPlayer.isPlaying() && item.isPlaying()) {
                    mediaPlayer.stop();
                    // Exact class comparison, so only a drawable whose class is AnimationDrawable
                    // itself is stopped.
                    if (voiceImage.getDrawable().getClass().equals(AnimationDrawable.class)) {

                        AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                        ad.stop();
                        voiceImage.setImageResource(R.drawable.speak_found);
                    }
                    item.setPlaying(false);
                    // Clearing the current key makes the next tap on this row count as a new row
                    // in markCurrent.
                    clearCurrent();
                } else {
                    item.setPlaying(true);
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();// 准备就绪
                    mediaPlayer.start();// 开始播放
                    //设置动画效果
                    voiceImage.setImageResource(R.drawable.voice_duration);
                    AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                    ad.start();
                    mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, ad));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A file that fails to play is deleted so a later download call fetches it again.
                ToastUtil.showLong("文件播放异常,请重试");
                file.delete();
            }

        } else if (!downloadAttempted) {
            downloadAttempted = true;
            // Forces the download even if the download flag was never set.
            downloadIfNeeded(true);
        }
    }

    public void setVoiceLength(int lengthI) {
        lengthText.setText(lengthI + "秒");
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceId(String voiceId) {
        this.voiceGroup = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
        // Setting the name, like setting the flag, re-checks whether a download is due.
        refresh();
    }

    public void setDownVoice(boolean downVoiceFlag) {
        this.downVoiceFlag = downVoiceFlag;
        refresh();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private void refresh() {
        downloadIfNeeded(downVoiceFlag);
    }

    private void downloadIfNeeded(boolean downVoiceFlag) {
        // Needs both the flag and a non-empty name; the progress bar is shown before the request
        // starts.
        if (downVoiceFlag == true && !TextUtils.isEmpty(voiceName)) {
            progressBar.setVisibility(VISIBLE);
            downloadFile(voiceName);
        }
    }

    private void markCurrent() {
        // Tapping a different row resets the shared player, returns the old icon to idle and makes
        // this row current; tapping the current row changes nothing, so playVoice can stop it.
        if (!currentKey.equals(voiceGroup + voiceName)) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            if (currentImage != null && currentImage.getDrawable().getClass().equals(AnimationDrawable.class)) {
                AnimationDrawable ad = (AnimationDrawable) currentImage.getDrawable();
                ad.stop();

                currentImage.setImageResource(R.drawable.speak_found);
            }
            currentImage = voiceImage;
            currentKey = voiceGroup + voiceName;
        }
    }

    public void refreshAnimation() {
        // Same checks as updateImage but without touching the completion listener or currentImage.
        if (!currentKey.equals(voiceGroup + voiceName)) {
            voiceImage.clearAnimation();
            voiceImage.setImageResource(R.drawable.speak_found);
        } else {
            Logger.info("isNowPlay", "true ");
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                voiceImage.setImageResource(R.drawable.voice_duration);
                if (voiceImage.getDrawable().getClass().equals(AnimationDrawable.class)) {
                    AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                    ad.start();
                }
            } else {
                voiceImage.clearAnimation();
                voiceImage.setImageResource(R.drawable.speak_found);
            }
        }
    }

    final void clearCurrent() {
        currentKey = "";
        currentImage = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_btn:
                // Marking comes first so a new row's reset player is idle and playVoice starts it
                // rather than stopping.
                markCurrent();
                playVoice();
                break;
            default:

                break;
        }
    }

    public interface OnPlayListener {
        void onPlaybackCompleted(MediaPlayer mediaPlayer);
    }

    public class VoiceItem {

        private String voiceName;
        private String voiceGroup;
        private ImageView image;
        private boolean isPlaying;

        public ImageView getImage() {
            return image;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getVoiceGroup() {
            return voiceGroup;
        }

        public void setVoiceGroup(String voiceGroup) {
            this.voiceGroup = voiceGroup;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }
    }

    private void downloadFile(String path_url) {

        FileUtils.ensureDir(voicePath);
        String path = voicePath + path_url;
        File file = new File(path);
        if (!isInVoiceDir(file)) {
            return;
        }

        // A missing file also has length 0, so delete may run on nothing; only a missing or empty
        // file is fetched.
        if (!file.exists() || file.length() <= 0) {
            if (file.length() == 0) {
                file.delete();
            }
            try {
                // The source URL is the file CDN base plus the name; any exception while starting
                // the download is dropped.
                FileDownloader.downloadWithCallback(UrlConstant.getFileUrl() + path_url, file, new VoiceReadCallback(this));
            } catch (Exception e) {
            }
        }
    }

    private boolean isInVoiceDir(File file) {
        try {
            String base = new File(voicePath).getCanonicalPath();
            // The trailing separator keeps a sibling such as voice2 from passing as inside voice.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void stopIfCurrent() {
        // Matches when the current key merely contains this row's group, then frees the shared
        // player for every row; this row's icon is reset either way.
        if (currentKey != null && voiceGroup != null && currentKey.contains(voiceGroup)) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        if (voiceImage != null) {
            voiceImage.clearAnimation();
            voiceImage.setImageResource(R.drawable.speak_found);
        }
    }

    /**
     * Static teardown: frees the shared player, returns every recorded icon to idle and drops the
     * records; currentKey and currentImage are left as they are.
     */
    public static void releaseAll() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (voiceItems != null) {

            for (VoiceItem voiceItem : voiceItems) {
                Logger.info("" + voiceItem.getImage().getDrawable().toString(), "dddd");
                voiceItem.getImage().clearAnimation();
                voiceItem.getImage().setImageResource(R.drawable.speak_found);
            }

            voiceItems.clear();
            voiceItems = null;
        }

    }

    public void stopWithCallback(OnStopListener onStopListener) {
        // The listener runs before the shared player is released.
        onStopListener.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    public interface OnStopListener {
        void onStop();
    }

    public void stopPlayback() {
        // Acts only when this row is current; the key stays set afterwards.
        if (mediaPlayer != null && currentKey.equals(voiceGroup + voiceName)) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (voiceImage != null) {
                voiceImage.clearAnimation();
                voiceImage.setImageResource(R.drawable.speak_found);
            }
        }
    }
}
