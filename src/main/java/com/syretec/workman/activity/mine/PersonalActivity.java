/*
 * Shows and edits the current user's profile. onCreate binds the views, then initListeners
 * requests the current user from the server and registers click listeners on nine items. onResume
 * redraws every value from the session's cached user, so coming back from an edit screen shows
 * what the session holds. Clicks open editor screens, the image picker or the city picker.
 * onActivityResult uploads a picked head image for request code 1002, and for request code 1001 it
 * stores the chosen city in the session and sends it to the server. refreshUi, updateUserInfoViews
 * and saveUserInfo are package-visible.
 */
package com.syretec.workman.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.accounts.AgeActivity;
import com.syretec.workman.activity.accounts.AttestOfficialActivity;
import com.syretec.workman.activity.accounts.AttestRealActivity;
import com.syretec.workman.activity.accounts.GenderActivity;
import com.syretec.workman.activity.accounts.MyPhotoActivity;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.ImageSelectUtils;
import com.syretec.workman.util.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.item_head)
    UserInfoItem mItemHead;
    @Bind(R.id.item_name)
    UserInfoItem mItemName;
    @Bind(R.id.item_gender)
    UserInfoItem mItemGender;
    @Bind(R.id.item_age)
    UserInfoItem mItemAge;
    @Bind(R.id.item_photo)
    UserInfoItem mItemPhoto;
    @Bind(R.id.item_profile)
    UserInfoItem mItemProfile;
    @Bind(R.id.item_city)
    UserInfoItem mItemCity;
    @Bind(R.id.item_real)
    UserInfoItem mItemReal;
    @Bind(R.id.item_official)
    UserInfoItem mItemOfficial;
    @Bind(R.id.item_id)
    UserInfoItem mItemID;
    @Bind(R.id.iv_head)
    ImageView mIvHead;

    @Bind(R.id.item_recommend_id)
    UserInfoItem mItemRecommendID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        initListeners();
    }

    /**
     * 初始化控件
     */
    private void initListeners() {
        loadUserInfo();
        // mItemID, mItemRecommendID and mIvHead get no listener, so onClick never receives their
        // ids.
        mItemCity.setOnClickListener(this);
        mItemHead.setOnClickListener(this);
        mItemPhoto.setOnClickListener(this);
        mItemAge.setOnClickListener(this);
        mItemGender.setOnClickListener(this);
        mItemProfile.setOnClickListener(this);
        mItemReal.setOnClickListener(this);
        mItemOfficial.setOnClickListener(this);
        mItemName.setOnClickListener(this);
    }

    private void loadUserInfo() {
        // The server reply is handled by UserInfoLoadCallback, which is given this activity.
        ApiClient.getInstance().getCurrentUser(new UserInfoLoadCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the views always reflect the
        // session user as it is at that moment.
        refreshUi();
    }

    /**
     * 刷新页面
     */
    final void refreshUi() {
        updateUserInfoViews();
    }

    /**
     * 更新用户信息
     */
    final void updateUserInfoViews() {
        // Every value below is read from this one cached user object.
        CurUser user = userSession.loadUser();
        ImageLoaderHelper.getInstance().displayWithDefault(UrlConstant.getImageUrl() + user.portrait, mIvHead);
        // A failure while refreshing the chat user cache is printed and reported to analytics, and
        // does not stop the rest of the profile from rendering.
        try {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.id,
                    user.realName,
                    Uri.parse(UrlConstant.getImageUrl() + user.portrait)));
        } catch (Exception e) {
            e.printStackTrace();
            com.umeng.analytics.MobclickAgent.reportError(context, e);
        }
        // Gender 1 maps to male, -1 to female, and any other value, such as 0, shows "not set".
        int gender = R.string.app_not_set;
        switch (user.gender) {
            case 1:
                gender = R.string.app_male;
                break;
            case -1:
                gender = R.string.app_female;
                break;
        }
        mItemGender.setItemValueTxt(gender);
        mItemPhoto.setValueText(getResources().getString(R.string.image_count, user.imageNumber));
        mItemID.setValueText(user.gradeName + "  " + user.workNumber);
        mItemCity.setValueText(nullToEmpty(user.entryCityName));
        // The arrow shows and the item is enabled only while the city is empty; once a city is
        // set, the item can no longer be tapped to change it.
        mItemCity.setItemValueArrowVisibility(TextUtils.isEmpty(user.entryCityName));
        mItemCity.setEnabled(TextUtils.isEmpty(user.entryCityName));

        // The recommender row is hidden when there is no recommender work number, and the divider
        // under the ID row is shown only when that row is visible.
        mItemRecommendID.setVisibility(TextUtils.isEmpty(user.recommendWorkNumber) ? View.GONE : View.VISIBLE);
        mItemID.setItemLineVisibility(!TextUtils.isEmpty(user.recommendWorkNumber));
        mItemRecommendID.setValueText(nullToEmpty(user.recommendWorkNumber));

        mItemName.setValueText(nullToEmpty(user.realName));
        mItemProfile.setValueText(nullToEmpty(user.remark));
        // user.age goes through the same String helper as the other fields, so it is held as text.
        mItemAge.setValueText(nullToEmpty(user.age));
        // 实人认证审核状态
        UserManager.StatusInfo realStatus = userSession.getApproveStatus();
        mItemReal.setValueText(realStatus.getTitle());
        // 官方认证审核状态
        UserManager.StatusInfo attestStatus = userSession.getAuthenticationStatus();
        mItemOfficial.setValueText(attestStatus.getTitle());
    }

    private String nullToEmpty(String value) {
        // TextUtils.isEmpty treats null and "" alike, so both come back as "".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_head:// 头像
                // For request code 1002, onActivityResult reads the chosen paths from the
                // "select_result" list.
                ImageSelectUtils.getInstance().selectSingle(this, "/com.syretec.workman/user", true);
                break;
            case R.id.item_name:// 姓名
                ActivityNavigator.startProfile(this, "realName", R.layout.activity_name, userSession.loadUser().realName);
                break;
            case R.id.item_gender:// 性别
                startActivity(new Intent(this, GenderActivity.class));
                break;
            case R.id.item_age:// 年龄
                startActivity(new Intent(this, AgeActivity.class));
                break;
            case R.id.item_profile:// 简介
                ActivityNavigator.startProfile(this, "remark", R.layout.activity_profile, userSession.loadUser().remark);
                break;
            case R.id.item_city:// 城市
                // For request code 1001, onActivityResult reads a BeanCity from the "data" extra.
                ActivityNavigator.startSelectCityForResult((Activity) context);
                break;
            case R.id.item_photo:// 照片墙
                startActivity(new Intent(this, MyPhotoActivity.class));
                break;
            case R.id.item_real:// 实人认证
                startActivity(new Intent(this, AttestRealActivity.class));
                break;
            case R.id.item_official:// 官方认证
                startActivity(new Intent(this, AttestOfficialActivity.class));
                break;

        }
    }

    /**
     * The last picked head image path, kept after its upload has started.
     */
    private String selectedImagePath;

    @Override
    protected void onActivityResult(int requestCode, int code, Intent data) {
        // Results that are not RESULT_OK are dropped entirely, without calling
        // super.onActivityResult.
        if (code == RESULT_OK) {
            if (requestCode == 1002 && code == RESULT_OK && data != null) {
                Iterator<String> iterator = data.getStringArrayListExtra("select_result").iterator();
                // Only the first picked path is used. An empty list skips the upload and falls
                // through to super; a successful pick returns early, before super.
                if (iterator.hasNext()) {
                    selectedImagePath = iterator.next();
                    uploadHead(selectedImagePath);
                    return;
                }
            } else if (requestCode == 1001) {
                BeanCity city = (BeanCity) data.getSerializableExtra("data");
                if (city != null) {
                    ReqUserParams param = new ReqUserParams();
                    // 城市
                    param.setEntryCityName(city.getCityName());
                    // The session copy is updated before the save request so the next refreshUi
                    // shows the new city, which also disables the city item.
                    userSession.loadUser().entryCityName = city.getCityName();
                    saveUserInfo(param);
                }
            }
            super.onActivityResult(requestCode, code, data);
        }
    }

    /**
     * 上传头像
     */
    private void uploadHead(String imagePath) {
        DialogHelper.getInstance().showLoadingWithMessage(this, getString(R.string.saving));
        // The image is scaled to 200x200 before upload, with a loading dialog shown first; the
        // reply goes to HeadUploadCallback.
        ImageUploader.getInstance().uploadImageScaled(imagePath, 200, 200, new HeadUploadCallback(this));
    }

    /**
     * 保存用户信息
     */
    void saveUserInfo(final ReqUserParams params) {
        // The save reply is handled by UserInfoSaveCallback, which is given this activity.
        ApiClient.getInstance().updateUser(params, new UserInfoSaveCallback(this));
    }

}
