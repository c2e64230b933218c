/*
 * Signs a worker in with a mobile number and an SMS code. initView prefills the phone field from
 * the saved staff_name value, wires the buttons, checks the app version and registers a broadcast
 * receiver that onDestroy removes again. The code button sends an SMS and disables itself, and
 * CodeCountDownTimer shows the remaining seconds and re-enables it. The login button hands phone
 * and code to ApiClient with LoginResultCallback. navigateAfterLogin picks the next screen by
 * profile completeness, and the back key asks for confirmation.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.MainActivity;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.broadcast.AlarmGPSReceiver;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.SharedPrefsUtil;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.VersionChecker;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    CodeCountDownTimer countDownTimer;

    final LoginCloseHandler closeHandler = new LoginCloseHandler(this);

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.bt_code)
    Button mBtCode;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.agreen_drive_protocol)
    TextView mAgreenDriveProtocol;
    @Bind(R.id.drive_protocol)
    TextView mDriveProtocol;
    @Bind(R.id.tv_register)
    TextView mTvRegister;

    private String phone;
    private String code;

    private AlarmGPSReceiver alarmReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Both the prefs file and the key are named staff_name; the empty default leaves the phone
        // field blank.
        String credential = SharedPrefsUtil.getString("staff_name", "staff_name", "");
        if (!TextUtils.isEmpty(credential)) {
            mEtPhone.setText(credential);
        }

        mTitleBar.setBackBtnClickListener(this);

        mBtCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);

        VersionChecker.getInstance().checkVersion(this, false);

        //启动注册广播
        registerAlarmReceiver();
    }


    /**
     * 开启闹钟广播
     */
    public void registerAlarmReceiver() {
        alarmReceiver = new AlarmGPSReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens for the "com.syretec.workman.ALARM" broadcast while this activity is alive.
        filter.addAction("com.syretec.workman.ALARM");
        // Registered at runtime, so the receiver gets the alarm only between this call and
        // unregisterReceiver in onDestroy.
        registerReceiver(alarmReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where onCreate stopped before registerAlarmReceiver ran, since
        // unregistering a receiver that was never registered throws.
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
        }
    }

    @OnClick(R.id.drive_protocol)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bt_code:
                String mobile = mEtPhone.getText().toString();
                // Only the length is checked, so any 11 characters pass, including non-digits; a
                // 10-digit entry shows the tip instead.
                if (mobile.length() == 11) {
                    sendCode(mobile);
                } else {
                    ToastUtil.showShort(getString(R.string.mobile_null_tip));
                }
                break;
            case R.id.bt_login:
                phone = mEtPhone.getText().toString();
                code = mEtCode.getText().toString();
                // Same length rule as the code button. phone and code are kept in fields because
                // login reads them from there.
                if (phone.length() != 11) {
                    ToastUtil.showShort("请输入11位手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                } else {
                    login();
                }
                break;
            case R.id.drive_protocol:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.AGREEMENT_SERVICE);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegAccountsActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; what a confirm does is up to
        // LoginCloseListener.
        DialogHelper.getInstance().showConfirmCancelDialog(this, null, "确定退出帮帮", null, null, new LoginCloseListener(this));
    }

    /**
     * 登陆操作
     */
    private void login() {
        ApiClient.getInstance().login(phone, code, new LoginResultCallback(this));
    }

    /**
     * 发送验证码
     */
    private void sendCode(String mobile) {
        // Disabled at once so repeat taps cannot send more codes; CodeCountDownTimer.onFinish is
        // where this class enables it again.
        mBtCode.setEnabled(false);
        ApiClient.getInstance().sendSmsCode(mobile,
                new VerificationCodeCallback2(this)
        );
    }


    /**
     * Users whose profile still needs completing go to RegPerfectActivity; everyone else goes to
     * MainActivity and on to the screen that asked for the login.
     */
    final void navigateAfterLogin() {
        if (userSession.isIncomplete()) {
            startActivity(new Intent(getApplicationContext(), RegPerfectActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Then on to the screen that asked for the login (ActivityNavigator.startLogin's "data").
            Intent target = getIntent().getParcelableExtra("data");
            if (target != null) {
                startActivity(target);
            }
        }
    }


    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and lets the user ask for a new code.
            mBtCode.setText(R.string.login_bt_code);
            mBtCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: with 59999 ms left, the unit_second string
            // shows 59 seconds.
            mBtCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
        }
    }
}
