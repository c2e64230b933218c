/*
 * Shows the user's official-certification status and lets them open the skill and video screens,
 * read the rules page or submit for review. onCreate binds views, sends three views plus the right
 * action to the one onClick, then fills the status, optional reason and submit button from
 * userSession. Submitting needs a skill video and a passed approval status, then a confirmation.
 * Only the confirm path sends the request, and AttestOfficialSubmitCallback receives the reply.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.UserManager;

/**
 * 官方认证主界面
 */
public class AttestOfficialActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.item_skill)
    UserInfoItem mItemSkill;
    @Bind(R.id.item_video)
    UserInfoItem mItemVideo;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attest_official);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the bound fields are null until then.
        bindListeners();
        refreshStatus();
    }

    private void bindListeners() {
        mItemSkill.setOnClickListener(this);
        mItemVideo.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    @Override
    @OnClick(R.id.action_right)
    public void onClick(View v) {
        // Reloaded on every click, so the checks see the latest saved profile, such as a video
        // added on the video screen.
        CurUser user = userSession.loadUser();
        switch (v.getId()){
            case R.id.item_skill:
                startActivity(new Intent(this,AttestOfficialSkillActivity.class));
                break;
            case R.id.item_video:
                startActivity(new Intent(this,AttestOfficialVideoActivity.class));
                break;
            case R.id.action_right:
                //跳转到官方认证详情规则界面
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.OFFICIAL_CERTIFICATION_QUESTIONS);
                break;
            case R.id.bt_submit://提交审核
                // TextUtils.isEmpty treats both null and an empty string as no video.
                if(TextUtils.isEmpty(user.skillVideo)){
                    ToastUtil.showLong("请先完善我的认证视频");
                    return;
                }else{
                    // A null status is handled like any status other than passed and shows the
                    // real-name toast.
                    if(user.approveStatus!=null && user.approveStatus==UserManager.STATE_PASSED){
                        DialogHelper.getInstance().showConfirmCancelDialog(this, "提交审核", "提交审核后认证信息将不能再次修改!", "提交", "取消", new DialogHelper.DialogClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                // Only confirming sends the request; cancelling leaves everything
                                // as it was.
                                loadBanners();
                            }

                            @Override
                            public void onCancel(View view) {
                            }
                        });
                    }else{
                        ToastUtil.showLong("官方认证只对实名认证用户开放,请先完成实名认证");
                    }
                }
                break;
        }
    }

    /**
     * Package-private and final so the dialog listener can call it; the reply arrives in
     * AttestOfficialSubmitCallback.
     */
    final void loadBanners() {
        ApiClient.getInstance().getBanners(new AttestOfficialSubmitCallback(this));
    }

    private void refreshStatus() {
        CurUser user = userSession.loadUser();
        UserManager.StatusInfo status = userSession.getAuthenticationStatus();
        mTvStatus.setText(status.getTitle());
        // The reason line is shown only when the status carries a detail text.
        if (TextUtils.isEmpty(status.getDetail()))
            mTvReason.setVisibility(View.GONE);
        else {
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText(status.getDetail());
        }
        // The submit button is visible only while userSession reports that certification is still
        // needed.
        if (userSession.isAuthenticationNeeded())
            mBtSubmit.setVisibility(View.VISIBLE);
        else
            mBtSubmit.setVisibility(View.GONE);

    }
}
