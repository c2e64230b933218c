/*
 * Collects name, gender, city and portrait on one screen, either to finish a registration passed
 * in as the ReqRegister extra or, when no extra arrives, to complete the signed-in user's profile
 * (mode 4). Saving runs uploadAndSave, which either uploads the portrait and continues through
 * PortraitUploadCallback or saves the profile directly. From there the data goes to submitRegister
 * with RegisterCallback, or to saveUserProfile with UserUpdateCallback, whose success calls
 * completeProfile. Leaving a registration stores a draft in CacheManager under "register" plus the
 * mobile number, and initData reads it back on the next visit. Leaving an incomplete profile asks
 * for confirmation first.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.GenderView;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqRegister;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.ImageSelectUtils;
import com.syretec.workman.util.ToastUtil;

/**
 * 注册-完善资料
 */
public class RegPerfectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.imageButton)
    ImageButton mImageButton;
    @Bind(R.id.bt_city)
    Button mBtCity;
    @Bind(R.id.bt_over)
    Button mBtOver;
    @Bind(R.id.agreen_drive_protocol)
    TextView mAgreenDriveProtocol;
    @Bind(R.id.drive_protocol)
    TextView mDriveProtocol;
    @Bind(R.id.genderview)
    GenderView mGenderView;
    @Bind(R.id.tv_des)
    TextView mTvDes;
    /**
     * Intent extra "data". A null value selects mode 4, and in registration mode this object also
     * carries the draft written on back press.
     */
    ReqRegister register;
    /**
     * Holds either a local file path picked by the user or the stored portrait URL. When it is
     * empty, saving is blocked.
     */
    private String portraitPath;
    /**
     * Holds both the city name and the city code that are sent by submitRegister and
     * saveUserProfile and copied into the user by UserUpdateCallback.
     */
    BeanCity selectedCity;
    // 4 while completing the profile of a signed-in user, 0 while registering
    int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_perfect);
        // The extra is read before initData, because initData picks the mode from it.
        register = (ReqRegister) getIntent().getSerializableExtra("data");
        // Views must be bound before initData, which sets text on them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mode = 0;
        if (register == null) {
            /** 完善资料 */
            mTvDes.setText(getResources().getString(R.string.reg_perfect_note, "完善资料"));
            mode = 4;
            CurUser user = userSession.loadUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.realName)) {
                    mEtName.setText(user.realName);
                }
                mGenderView.setGender(user.gender);
                // The button text is always set. selectedCity is only created when the name is
                // non-empty, so a user without a city keeps it null until a city is picked.
                mBtCity.setText(user.entryCityName);
                if (!TextUtils.isEmpty(user.entryCityName)) {
                    selectedCity = new BeanCity();
                    selectedCity.setCityName(user.entryCityName);
                    selectedCity.setCityCode(user.entryCity);
                }

                // The stored portrait is a server URL and is shown with displayBaseUrl.
                // uploadAndSave later compares portraitPath with it to skip a new upload.
                if (!TextUtils.isEmpty(user.portrait)) {
                    portraitPath = user.portrait;
                    ImageLoaderHelper.getInstance().displayBaseUrl(user.portrait, mImageButton);
                }
            }

        } else {
            /** 注册 */
            mTitleBar.setTitle(R.string.title_bar_reg);
            mTvDes.setText(getResources().getString(R.string.reg_perfect_note, "注册完成"));
            mBtOver.setText("完成注册");
            // The draft is keyed by "register" plus the mobile number, the same key onBackPressed
            // writes and RegisterCallback removes. 18000000L is passed as getObject's second
            // argument.
            ReqRegister temp = (ReqRegister) CacheManager.getInstance().getObject("register" + register.getMobile(), 18000000L);
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.getRealName())) {
                    mEtName.setText(temp.getRealName());
                }
                // An empty stored gender becomes 0, which onClick treats as no gender chosen. For
                // example, "2" becomes 2.
                mGenderView.setGender(TextUtils.isEmpty(temp.getGender()) ? 0 : Integer.valueOf(temp.getGender()));
                // The draft's city comes back with its name and its code.
                if (!TextUtils.isEmpty(temp.getEntryCityName())) {
                    selectedCity = new BeanCity();
                    selectedCity.setCityName(temp.getEntryCityName());
                    selectedCity.setCityCode(temp.getEntryCity());
                    mBtCity.setText(temp.getEntryCityName());
                }
                if (!TextUtils.isEmpty(temp.getPortrait())) {
                    portraitPath = temp.getPortrait();
                    ImageLoaderHelper.getInstance().displayImage("file://" + temp.getPortrait(), mImageButton);
                }
            }
        }
        // The activity itself listens to these four views. drive_protocol gets its listener from
        // the view binder instead.
        mTitleBar.setBackBtnClickListener(this);
        mBtCity.setOnClickListener(this);
        mBtOver.setOnClickListener(this);
        mImageButton.setOnClickListener(this);
    }

    @Override
    @OnClick(R.id.drive_protocol)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.drive_protocol:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.AGREEMENT_SERVICE);
                break;
            case R.id.imageButton:
                ImageSelectUtils.getInstance().selectSingle(this, "/com.syretec.workman/user", true);
                break;
            case R.id.bt_city:
                ActivityNavigator.startSelectCityForResult(this);
                break;
            case R.id.bt_over:
                // The checks run in the order name, gender, city, portrait and stop at the first
                // gap with a single toast. For example, a filled name and gender with no city
                // shows only the city prompt.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtil.showLong("请输入用户名");
                } else if (mGenderView.getResult() == 0) {
                    ToastUtil.showLong("请选择性别");
                } else if (TextUtils.isEmpty(mBtCity.getText().toString().trim())) {
                    ToastUtil.showLong("请选择所在城市");
                } else if (TextUtils.isEmpty(portraitPath)) {
                    ToastUtil.showLong("请上传头像");
                } else {
                    uploadAndSave();
                }
                break;
            default:
                break;
        }
    }

    private void uploadAndSave() {
        // This dialog stays up through the upload. It is closed by the request callbacks' onFinish
        // or by PortraitUploadCallback.onFailure.
        DialogHelper.getInstance().showLoadingWithMessage(this, null);
        // 编辑个人信息
        if (mode == 4 && portraitPath.equals(userSession.loadUser().portrait)) {
            saveUserProfile(userSession.loadUser().portrait);
        } else {
            ImageUploader.getInstance().uploadImageScaled(portraitPath, 200, 200, new PortraitUploadCallback(this));
        }
    }

    /**
     * Fills register from the form together with the uploaded portrait URL and sends it.
     * RegisterCallback takes over the reply.
     */
    final void submitRegister(String url) {
        register.setPortrait(url);
        register.setRealName(mEtName.getText().toString());
        register.setGender(mGenderView.getResult() + "");
        // Without a city code, any code already in register is left as it is.
        if (!TextUtils.isEmpty(selectedCity.getCityCode())) {
            register.setEntryCity(selectedCity.getCityCode());
        }
        register.setEntryCityName(selectedCity.getCityName());
        ApiClient.getInstance().register(register, new RegisterCallback(this));
    }

    /**
     * Sends the edited fields as a map built by userSession.toParamMap. UserUpdateCallback copies
     * the same values into the cached user once the request succeeds.
     */
    final void saveUserProfile(String url) {
        ReqUserParams params = new ReqUserParams();
        params.setPortrait(url);
        params.setRealName(mEtName.getText().toString());
        params.setGender(mGenderView.getResult() + "");
        params.setEntryCity(selectedCity.getCityCode());
        params.setEntryCityName(selectedCity.getCityName());
        ApiClient.getInstance().submitMap(userSession.toParamMap(params), new UserUpdateCallback(this, url));
    }

    /**
     * Called by UserUpdateCallback after the profile is saved. The getSettings reply goes to
     * ProfileCompleteCallback, which marks the user as complete and opens MainActivity.
     */
    final void completeProfile() {
        ApiClient.getInstance().getSettings(new ProfileCompleteCallback(this));
    }

    @Override
    public void onBackPressed() {
        // A mode-4 user whose session is still incomplete is asked whether to keep going instead
        // of leaving directly.
        if (mode == 4 && userSession.isIncomplete()) {
            showUnfinishedDialog();
        } else {
            // A registration in progress is cached as a draft before closing, so reopening with
            // the same mobile number refills the form.
            if (mode != 4 && register != null) {
                // Only a non-empty path replaces the draft's portrait, so an earlier stored
                // portrait survives.
                if (!TextUtils.isEmpty(portraitPath)) {
                    register.setPortrait(portraitPath);
                }
                register.setRealName(mEtName.getText().toString());
                register.setGender(mGenderView.getResult() + "");
                // The city name is taken from the button text; the code from the chosen city.
                register.setEntryCityName(mBtCity.getText().toString());
                if (selectedCity != null) {
                    register.setEntryCity(selectedCity.getCityCode());
                }
                // 保存注册信息
                CacheManager.getInstance().putObject("register" + register.getMobile(), register, CacheManager.FLAG_DEFAULT);
            }
            finish();
        }
    }

    private void showUnfinishedDialog() {
        DialogHelper.getInstance().showConfirmCancelDialog(this, null, "您的资料未完善,是否继续完善", "完善资料", "离开", new UnfinishedDialogListener(this));
    }

    /**
     * Runs when the user picks the leave button in the unfinished-profile dialog. The getAppConfig
     * reply goes to LogoutCallback.
     */
    final void exitRegistration() {
        ApiClient.getInstance().getAppConfig(new LogoutCallback(this));
    }

    /**
     * Clears the stored user info, shows the logout toast and closes this screen.
     */
    protected void logout() {
        appContext.clearUserInfo();
        ToastUtil.showShort(getString(R.string.logout_tip));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from either request code are ignored unless the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The city picker returns a BeanCity under "data". It replaces both selectedCity
                // and the button label.
                selectedCity = (BeanCity) data.getSerializableExtra("data");
                mBtCity.setText(selectedCity.getCityName());
            }else if (requestCode == 1002){
                if (data != null) {
                    // Each returned path is applied in turn, so with several results the last one
                    // ends up in portraitPath and on the button.
                    for (String path : data.getStringArrayListExtra("select_result")) {
                        portraitPath = path;
                        ImageLoaderHelper.getInstance().displayImage("file://" + path, mImageButton);
                    }
                }
            }
        }
    }
}
