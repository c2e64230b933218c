/*
 * Lets a user enter their real name and ID card number, attach two ID photos and submit them for
 * real-name approval. onCreate fills the form from the cached user and saved photo paths, draws
 * the cached status, then asks the server for the current user. Submitting validates the form and
 * opens a confirm dialog. uploadImages sends any photo still held as a local file, and
 * submitAttest posts only the fields that changed before finishAttest requests the agreement.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.IdCardValidator;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.ImageSelectUtils;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 实名认证，身份证验证
 */
public class AttestRealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only picker results carrying this request code are handled in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1002;
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.item_name)
    UserInfoItemEdit mItemName;
    @Bind(R.id.item_id_card)
    UserInfoItemEdit mItemIdCard;
    @Bind(R.id.ibt_self)
    ImageButton mIbtSelf;
    @Bind(R.id.tv_field)
    TextView mTvField;
    @Bind(R.id.ibt_positive)
    ImageButton mIbtPositive;
    @Bind(R.id.item_refer)
    UserInfoItem mItemRefer;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.iv_self_del)
    ImageView mIvSelfDel;
    @Bind(R.id.iv_positive_del)
    ImageView mIvPositiveDel;

    String selfPhotoPath;
    String positivePhotoPath;

    /**
     * Which slot the next picked image fills: 0 for the self photo, anything else for the positive
     * photo. It is set just before the picker opens, so onActivityResult knows where to store the
     * result.
     */
    private int pickTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attest_real);
        ButterKnife.bind(this);
        // initView runs before refreshStatus because refreshImages, called from initView, shows
        // the delete icons for stored photos, and refreshStatus must then hide them again when
        // approval is not needed.
        initView();
        refreshStatus();
        fetchAttestStatus();
    }

    //获取认证状态
    private void fetchAttestStatus() {
        ApiClient.getInstance().getCurrentUser(new AttestRealUserCallback(this));
    }

    private void initView() {
        mTitleBar.setRightBtnClickListener(this);
        mItemRefer.setOnClickListener(this);
        mIvSelfDel.setOnClickListener(this);
        mIvPositiveDel.setOnClickListener(this);

        mIbtSelf.setOnClickListener(this);
        mIbtPositive.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        CurUser curUser = userSession.loadUser();
        mItemName.setValueText(curUser.transferBankUserName);
        mItemIdCard.setValueText(curUser.idCard);
        // Index 0 is the self photo and 1 the positive photo, the same order submitAttest joins
        // them in.
        selfPhotoPath = userSession.getIdCardPhoto(0);
        positivePhotoPath = userSession.getIdCardPhoto(1);
        refreshImages();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Only the name is trimmed here, so a name made only of spaces is rejected; the
                // emptiness check on the ID number is not trimmed.
                if (TextUtils.isEmpty(mItemName.getValueText().trim())) {
                    ToastUtil.showLong("请输入真实姓名");
                } else if (TextUtils.isEmpty(mItemIdCard.getValueText())) {
                    ToastUtil.showShort(getString(R.string.input_ic_card));
                } else {
                    String idCardNum = mItemIdCard.getValueText();
                    // Only the copy passed to the validator has '*' replaced, so each '*' is
                    // checked as 'x'; submitAttest still sends the text as typed, trimmed. A
                    // non-empty result is an error message to show.
                    String err = IdCardValidator.validate(idCardNum.replace("*", "x"));
                    if (!TextUtils.isEmpty(err)){
                        ToastUtil.showShort(err);
                    }else if(TextUtils.isEmpty(selfPhotoPath) || TextUtils.isEmpty(positivePhotoPath)){
                        ToastUtil.showShort(getString(R.string.id_photo_error));
                    }else {
                        String message = "是否确认是本人身份信息及正确性，审核通过后不可更改!";
                        // Nothing is uploaded at this point; what happens after the user answers
                        // is up to AttestRealClickListener.
                        DialogHelper.getInstance().showConfirmCancelDialog(this, null, message, null, null, new AttestRealClickListener(this));

                    }
                }
                break;
            case R.id.ibt_self:
                // The picker opens only for an empty slot, so replacing a photo takes a tap on its
                // delete icon first.
                if (TextUtils.isEmpty(selfPhotoPath)) {
                    pickTarget = 0;
                    ImageSelectUtils.getInstance().selectSingle(this, "/com.syretec.workman/idcard", false);
                }
                break;
            case R.id.iv_self_del:
                selfPhotoPath = null;
                refreshImages();
                break;
            case R.id.ibt_positive:
                if (TextUtils.isEmpty(positivePhotoPath)) {
                    pickTarget = 1;
                    ImageSelectUtils.getInstance().selectSingle(this, "/com.syretec.workman/idcard", false);
                }
                break;
            case R.id.iv_positive_del:
                positivePhotoPath = null;
                refreshImages();
                break;
            case R.id.item_refer:
                startActivity(new Intent(this, AttestRealReferActivity.class));
                break;
            case R.id.action_right:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.REAL_NAME_CERTIFICATION_QUESTIONS);
                break;
        }
    }

    /**
     * Which photo the current upload is for: 0 self, 1 positive, set right before uploadImage.
     */
    int uploadIndex;

    /**
     * Expects both paths to be set, which the submit branch checks before the confirm dialog. The
     * self photo goes first; the positive photo is sent here only when the self photo is already a
     * remote path. When neither is local, it goes straight to submitAttest.
     */
    final void uploadImages() {

        DialogHelper.getInstance().showLoading(context);

        if (selfPhotoPath.contains("file://")) {
            uploadIndex = 0;
            uploadImage(FileUtils.stripFileScheme(selfPhotoPath));
        } else if (positivePhotoPath.contains("file://")) {
            uploadIndex = 1;
            uploadImage(FileUtils.stripFileScheme(positivePhotoPath));
        } else {
            submitAttest();
        }
    }

    void uploadImage(String pickUrl) {
        ImageUploader.getInstance().uploadImage(pickUrl, new AttestRealUploadCallback(this));
    }

    /**
     * Builds a request holding only what differs from the cached user, leaving unchanged fields
     * unset. If only the name was edited, only transferBankUserName is set; if nothing differs,
     * nothing is posted and finishAttest runs directly.
     */
    final void submitAttest() {
        ReqUserParams params = new ReqUserParams();
        boolean modifyParams = false;
        CurUser user = userSession.loadUser();
        if (!mItemName.getValueText().toString().trim().equals(user.transferBankUserName)) {
            params.setTransferBankUserName(mItemName.getValueText().toString().trim());
            modifyParams = true;
        }
        if (!mItemIdCard.getValueText().toString().trim().equals(user.idCard)) {
            params.setIdCard(mItemIdCard.getValueText().toString().trim());
            modifyParams = true;
        }
        // Joined in self,positive order, e.g. "a.jpg,b.jpg", and compared as one string, so
        // swapping the two photos also counts as a change.
        String photos = selfPhotoPath + "," + positivePhotoPath;
        if (!photos.equals(user.idCardPhotos)) {
            params.setIdCardPhotos(photos);
            modifyParams = true;
        }
        if(modifyParams){
            postAttest(params);
        }else{
            finishAttest();
        }
    }

    private void postAttest(ReqUserParams params) {
        Map<String, Object> map = userSession.toParamMap(params);
        ApiClient.getInstance().submitForm(map, new AttestRealSaveCallback(this, params));
    }

    protected void finishAttest() {
        // Last step of both paths through submitAttest: requests the agreement and hands the reply
        // to AttestRealSubmitCallback.
        ApiClient.getInstance().getAgreement(new AttestRealSubmitCallback(this));
    }

    /**
     * Draws the approval status from userSession. When isApproveNeeded is false it locks the form:
     * both fields become read-only, and the submit button and both delete icons are hidden.
     */
    final void refreshStatus() {
        UserManager.StatusInfo statusInfo = userSession.getApproveStatus();
        CurUser userInfo = userSession.loadUser();

        mTvStatus.setText("状态：" + statusInfo.getTitle());

        // The reason line is shown only when there is detail text, prefixed with 原因：.
        if (TextUtils.isEmpty(statusInfo.getDetail())) {
            mTvReason.setVisibility(View.GONE);
        } else {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText("原因：" + statusInfo.getDetail());
        }

        if (userSession.isApproveNeeded()) {
            mBtSubmit.setVisibility(View.VISIBLE);
            mItemIdCard.setItemValueEnabled(true);
            mItemName.setItemValueEnabled(true);
        } else {
            mItemIdCard.setItemValueEnabled(false);
            mItemName.setItemValueEnabled(false);
            mBtSubmit.setVisibility(View.GONE);
            mIvPositiveDel.setVisibility(View.GONE);
            mIvSelfDel.setVisibility(View.GONE);
        }
    }

    public void refreshImages() {
        // Each slot is drawn the same way: a placeholder with no delete icon when empty, otherwise
        // the image with its delete icon. A path containing file: is loaded as is; any other path
        // is appended to UrlConstant.getImageUrl().
        if (TextUtils.isEmpty(selfPhotoPath)) {
            mIbtSelf.setImageResource(R.drawable.upload_login);
            mIvSelfDel.setVisibility(View.GONE);
        } else {
            ImageLoaderHelper.getInstance().displayImage(
                    selfPhotoPath.contains("file:") ? selfPhotoPath :
                            UrlConstant.getImageUrl() + selfPhotoPath, mIbtSelf
            );
            mIvSelfDel.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(positivePhotoPath)) {
            mIbtPositive.setImageResource(R.drawable.upload_login);
            mIvPositiveDel.setVisibility(View.GONE);
        } else {
            ImageLoaderHelper.getInstance().displayImage(
                    positivePhotoPath.contains("file:") ? positivePhotoPath : UrlConstant.getImageUrl() + positivePhotoPath,
                    mIbtPositive
            );
            mIvPositiveDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null data Intent leaves both paths unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            // Only the first selected path is used because the loop breaks after it; an empty list
            // changes nothing.
            for (String str : result) {
                if (pickTarget == 0) {
                    selfPhotoPath = "file://" + str;
                } else {
                    positivePhotoPath = "file://" + str;
                }
                refreshImages();
                break;
            }
        }
    }
}
