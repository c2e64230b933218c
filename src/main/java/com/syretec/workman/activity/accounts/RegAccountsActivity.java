/*
 * Collects the first registration step: a phone number, an SMS verification code and an optional
 * invitation code, which can also be filled from a scanned QR code. Tapping next validates the
 * input and passes a ReqRegister to RegPerfectActivity, and when that returns OK this screen
 * finishes too. Scanning opens the capture activity; its text is parsed as JSON first and as a URL
 * second, and a recognized staff id is looked up through the API. Text watchers and network
 * callbacks receive this activity and call back into it.
 */
package com.syretec.workman.activity.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dtr.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanCodeScan;
import com.syretec.workman.model.ReqRegister;
import com.syretec.workman.util.ToastUtil;

public class RegAccountsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the scanner; request 1234 is used for the follow-on registration screen.
     */
    private static final int REQUEST_SCAN = 2333;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.bt_code)
    Button mBtCode;
    @Bind(R.id.et_invite_code)
    EditText mEtInviteCode;
    @Bind(R.id.ibt_scan)
    ImageButton mIbtScan;
    @Bind(R.id.bt_next)
    Button mBtNext;

    CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_accounts);
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        mIbtScan.setOnClickListener(this);
        mBtNext.setOnClickListener(this);
        mBtCode.setOnClickListener(this);
        // Counts down 60 seconds in 1-second ticks; e.g. 59,999 ms remaining shows 59 through the
        // integer division in onTick.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
        addInputWatchers();
    }

    private void addInputWatchers() {
        mEtPhone.addTextChangedListener(new PhoneTextWatcher(this));
        mEtCode.addTextChangedListener(textWatcher);
        mEtInviteCode.addTextChangedListener(textWatcher);
    }

    /**
     * Field initializers run at construction, before onCreate, so this watcher exists by the time
     * addInputWatchers attaches it to the code and invitation fields, even though it is declared
     * later.
     */
    private TextWatcher textWatcher = new RegAccountsTextWatcher(this);

    final void checkInputState() {
        String code = mEtPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && TextUtils.isEmpty(mEtCode.getText().toString())) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_scan:
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.bt_next:
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String inviteCode = mEtInviteCode.getText().toString();
                // The phone must be exactly 11 characters, untrimmed, and the code non-empty; the
                // invitation code may be blank and is then left unset on the request.
                if (phone.length() != 11) {
                    ToastUtil.showShort("请输入11位手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                } else {
                    goToPerfectInfo(phone, code, inviteCode);
                }
                break;
            case R.id.bt_code:
                phone = mEtPhone.getText().toString();
                if (phone.length() == 11) {
                    sendSmsCode(phone);
                } else {
                    ToastUtil.showLong(R.string.mobile_null_tip);
                }
                break;
        }
    }

    private void goToPerfectInfo(String phone, String code, String inviteCode) {
        ReqRegister bean = new ReqRegister();
        bean.setMobile(phone);
        bean.setSecurityCode(code);
        if (!TextUtils.isEmpty(inviteCode)) {
            bean.setInvitationCode(inviteCode);
        }
        Intent intent = new Intent(context, RegPerfectActivity.class);
        intent.putExtra("data", bean);
        startActivityForResult(intent, 1234);
    }

    private void sendSmsCode(String phone) {
        // The button is disabled before the request, so further taps do nothing until it is
        // enabled again; in this class only the timer's onFinish re-enables it.
        mBtCode.setEnabled(false);
        ApiClient.getInstance().checkMobile(phone, new VerificationCodeCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both requests.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    handleScanResult(data.getStringExtra("data"));
                    break;
                case 1234:
                    finish();
                    break;
            }
        }
    }

    private void handleScanResult(String data) {
        // A JSON payload of type 1 with a non-empty data id is used directly. If parsing throws,
        // the text is treated as a URL: everything after "/c/" is taken, and if it has at least 36
        // characters, characters 4 to 35 (32 in total) become the staff id; e.g. a 40-character
        // tail yields its 5th to 36th characters. JSON that parses but fails the type-1 check goes
        // straight to the error toast without trying the URL form.
        try {//尝试Json结构，否则URL提取
            Gson gson = new Gson();
            BeanCodeScan<BeanCodeScan.CodeScanRecommendStaff> beanCodeScan = gson.fromJson(data, new RecommendStaffTypeToken(this).getType());
            if (beanCodeScan.getType() == 1 && beanCodeScan.getData() != null && !TextUtils.isEmpty(beanCodeScan.getData().getId())) {
                loadInviteStaff(beanCodeScan.getData().getId());
                return;
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(data) && data.contains("/c/")) {
                int index = data.indexOf("/c/");
                String workmanId = data.substring(index + 3, data.length());//得到用户UUID
                String staffId = "";
                if (workmanId.length() >= 36) {
                    staffId = workmanId.substring(4, 36);
                }
                if (!TextUtils.isEmpty(staffId)) {
                    loadInviteStaff(staffId);
                    return;
                }
            }
        }
        //都不是 非本应用二维码
        ToastUtil.showLong("请扫描正确的推荐人信息");
    }

    private void loadInviteStaff(String staffId) {
        ApiClient.getInstance().getInvitationCode(staffId, new InvitationCodeCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending ticks so onTick and onFinish no longer touch the button after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtCode.setText(R.string.login_bt_code);
            mBtCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the whole seconds left into the unit_second string shown on the code button.
            mBtCode.setText(getResources().getString(R.string.unit_second, millisUntilFinished / 1000));
        }
    }
}
