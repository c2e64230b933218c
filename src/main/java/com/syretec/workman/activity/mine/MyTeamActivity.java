/*
 * Shows the user's team and invitation screen. onCreate inflates the layout, binds the views, then
 * initViews sets placeholder text, click listeners, a square QR image and an invitation-code
 * request, and finally asks the server for team info. Clicks either open the member list, request
 * an invitation code to share by friend or SMS, or open the award description page. shareLink
 * builds a ShareHelper on first use and reuses it, and onActivityResult forwards results to it
 * once it exists. showApproveDialog picks its title and message from the cached user's status.
 */
package com.syretec.workman.activity.mine;

import com.syretec.workman.constant.UrlConstant;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanRecommendInfo;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ShareHelper;
import com.syretec.workman.util.UserManager;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_recommend_number)
    BabushkaText mTvRecommendNumber;
    @Bind(R.id.lly_recommend_list)
    LinearLayout mLlyRecommendList;
    @Bind(R.id.id_img)
    ImageView mIdImg;
    @Bind(R.id.tv_snd_friend)
    TextView mTvSndFriend;
    @Bind(R.id.tv_snd_sms)
    TextView mTvSndSms;
    @Bind(R.id.tv_code)
    TextView mTvCode;

    /**
     * Read by the list click and may still be null there, in which case the list opens without the
     * count extra.
     */
    BeanRecommendInfo recommendInfo;
    /**
     * Stays null until the first shareLink call and is then reused for later shares and for
     * forwarding activity results.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // Binding must follow setContentView and precede initViews, which dereferences the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        loadRecommendInfo();
    }

    /**
     * 加载推荐信息
     */
    private void loadRecommendInfo() {
        // The server reply is handled by RecommendInfoCallback, which is given this activity.
        ApiClient.getInstance().getTeamInfo(new RecommendInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_recommend_list:// 进入邀请列表
                Intent intent = new Intent(this, MyTeamListActivity.class);
                if (recommendInfo != null) {
                    // Without this extra, MyTeamListActivity falls back to 0 through
                    // getIntExtra("value", 0).
                    intent.putExtra("value", recommendInfo.getInvitationNumber());
                }
                startActivity(intent);
                break;
            case R.id.tv_snd_sms:// 短信邀请
                sendInvite(1);
                break;
            case R.id.tv_snd_friend:// 朋友邀请
                sendInvite(0);
                break;
            case R.id.action_right:// 奖励说明
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.AWARD_DESCRIPTION_SERVICE);
                break;
        }
    }

    /**
     * 发送邀请
     *
     * @param type 0:朋友邀请，1：短信邀请
     */
    private void sendInvite(int type) {
        // The invite type travels with the callback, so one code request serves both the friend
        // (0) and SMS (1) paths.
        httpClient.getInvitationCode(userSession.loadUser().id, new ShareInviteCallback(this, type));
    }

    private void initViews() {
        // Shows a count of "0" until team info arrives.
        mTvRecommendNumber.setText(getString(R.string.team_number, "0"));

        mTitleBar.setRightBtnClickListener(this);
        mLlyRecommendList.setOnClickListener(this);
        mTvSndSms.setOnClickListener(this);
        mTvSndFriend.setOnClickListener(this);

        //设置控件宽高
        int screenWidth = AmountUtil.getScreenWidth(this) * 2 / 4;
        // Makes the image a square of half the screen width, using integer math with the
        // multiplication first: a 1080 px screen gives 1080*2/4 = 540, so the image is 540x540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        mIdImg.setLayoutParams(params);

        // The image URL is the server base followed by the staff_rqcode_app format string filled
        // with the current user's id.
        ImageLoaderHelper.getInstance().displayImage(UrlConstant.server("http://api.service.example/api/files/") + String.format(getString(R.string.staff_rqcode_app), userSession.loadUser().id), mIdImg);

        userSession.fetchInvitationCode(new InvitationCodeCallback(this));
    }

    /**
     * 分享邀请信息
     */
    void shareLink(String text) {
        Logger.info("text", text);
        // Share content is fixed on the first call only, so later calls with different text still
        // share the first text.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareContent(getString(R.string.share_recommend_title, userSession.loadUser().realName),
                    getString(R.string.share_recommend_content), text, ImageLoaderHelper.getInstance().fullUrl(userSession.loadUser().portrait));
        }
        shareHelper.showShareDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No share has happened while shareHelper is null, so results are forwarded only after the
        // first share.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void showApproveDialog() {
        String title, content;
        // Three cases: STATE_NONE asks the user to complete their profile, -2 shows the review
        // text from approveContent, and every other status shows the under-review message.
        if (userSession.loadUser().status == UserManager.STATE_NONE) {
            title = "请完善资料";
            content = "为了保证服务的真实性和有效性，完成基础信息后才可邀请队友。";
        } else if (userSession.loadUser().status == -2) {
            title = "信息审核不通过";
            content = userSession.loadUser().approveContent;
        } else {
            title = "信息审核中";
            content = "你的信息还在审核中，请耐心等待审核结果。";
        }
        // The two null arguments are passed as they stand; the confirm action is handled by
        // PersonalEntryClickListener.
        DialogHelper.getInstance().showConfirmCancelDialog(this, title, content, null, null, new PersonalEntryClickListener(this));
    }
}
