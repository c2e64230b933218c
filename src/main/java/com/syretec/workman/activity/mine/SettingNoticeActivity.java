/*
 * Notice settings screen that copies four boolean preferences from the "setting" store onto
 * switches and writes each change back immediately. Restoring finishes before any listener is
 * attached. The receive switch also shows or hides the container that holds the other options.
 */
package com.syretec.workman.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.CheckSwitchButton;
import com.syretec.workman.util.SharedPrefsUtil;

/**
 * 类描述: 提醒设置
 */
public class SettingNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.sbt_receive)
    CheckSwitchButton mSbtReceive;
    @Bind(R.id.sbt_sound)
    CheckSwitchButton mSbtSound;
    @Bind(R.id.sbt_shock)
    CheckSwitchButton mSbtShock;
    @Bind(R.id.sbt_play)
    CheckSwitchButton mSbtPlay;
    @Bind(R.id.llt_notice)
    LinearLayout mLltNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting_notice);
        ButterKnife.bind(this);
        initSwitches();
    }

    private void initSwitches() {
        // Every key defaults to true. On first run all four switches therefore start on and the
        // options container is visible.
        boolean play = SharedPrefsUtil.getBoolean("setting", "play_no", true);
        mSbtPlay.setChecked(play);

        boolean receive = SharedPrefsUtil.getBoolean("setting", "notice_on", true);
        mSbtReceive.setChecked(receive);
        mLltNotice.setVisibility(receive ? View.VISIBLE : View.GONE);

        boolean shock = SharedPrefsUtil.getBoolean("setting", "shock_on", true);
        mSbtShock.setChecked(shock);

        boolean sound = SharedPrefsUtil.getBoolean("setting", "sound_no", true);
        mSbtSound.setChecked(sound);

        // Listeners are attached only after setChecked has restored every switch. This keeps the
        // restore from triggering onCheckedChanged and writing the same values straight back.
        mSbtReceive.setOnCheckedChangeListener(this);
        mSbtPlay.setOnCheckedChangeListener(this);
        mSbtShock.setOnCheckedChangeListener(this);
        mSbtSound.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keys here must match those read in initSwitches exactly, "play_no" and "sound_no"
        // included. Otherwise a change is not restored when the screen reopens.
        switch (buttonView.getId()) {
            case R.id.sbt_receive:
                SharedPrefsUtil.putBoolean("setting", "notice_on", isChecked);
                // Turning receive off hides the other options but leaves their stored values
                // unchanged.
                mLltNotice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.sbt_sound:
                SharedPrefsUtil.putBoolean("setting", "sound_no", isChecked);
                break;
            case R.id.sbt_shock:
                SharedPrefsUtil.putBoolean("setting", "shock_on", isChecked);
                break;
            case R.id.sbt_play:
                SharedPrefsUtil.putBoolean("setting", "play_no", isChecked);
                break;
        }
    }
}
