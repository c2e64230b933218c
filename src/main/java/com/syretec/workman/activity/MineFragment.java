/*
 * Shows the "mine" tab: the user's header, a profile completeness percentage and a menu of entries
 * that open account screens. On every resume refreshUserState switches between the logged-out and
 * logged-in header. When logged in, it fills the header from the stored user and fires three count
 * requests, whose callbacks write back into this fragment's package-private item fields. Clicks
 * from the profile row and every menu item arrive at onClick, which routes them by view id.
 */
package com.syretec.workman.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragment;
import com.syretec.workman.activity.mine.BalanceActivity;
import com.syretec.workman.activity.mine.MyTeamActivity;
import com.syretec.workman.activity.mine.PersonalActivity;
import com.syretec.workman.activity.mine.SettingActivity;
import com.syretec.workman.activity.service.MySellActivity;
import com.syretec.workman.activity.service.MyServiceListActivity;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.model.BeanInfoCount;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * 我的界面
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

        ImageView       mIvHead;
        TextView        mTvName;
        TextView        mTvStatus;
        private TextView        mTvLogin;
        private LinearLayout    mLltUser;
        LinearLayout    mLltProfile;
        //组件
        UserInfoItem    mItemBalance;
        /**
         * The item fields are package-private so count callbacks in this package can write to
         * them; TeamCountCallback, for one, sets mItemProject's value.
         */
        UserInfoItem    mItemSell;
        UserInfoItem    mItemProject;
        UserInfoItem    mItemTeam;
        UserInfoItem    mItemNeed;
        UserInfoItem    mItemAbout;
        UserInfoItem    mItemSetting;

        private View            mRootView;
    private Context mContext;
        private BeanInfoCount mCount;
    RatingBar mRbStarDiamond;
    RatingBar mRbStarLove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
		    savedInstanceState) {
        // A new view is inflated on every call, and initViews rebinds all fields and click
        // listeners to it.
        mRootView = inflater.inflate(R.layout.fragment_mine, container, false);
        mContext = getActivity();
        initViews();
        return mRootView;
    }

    private void initViews() {
            mIvHead = (ImageView) mRootView.findViewById(R.id.iv_head);
            mTvName = (TextView) mRootView.findViewById(R.id.tv_name);
        mTvLogin = (TextView) mRootView.findViewById(R.id.tv_login);
            mTvStatus = (TextView) mRootView.findViewById(R.id.tv_status);
            mLltUser = (LinearLayout) mRootView.findViewById(R.id.llt_user);
        mLltProfile = (LinearLayout) mRootView.findViewById(R.id.llt_profile);
            mItemBalance = (UserInfoItem) mRootView.findViewById(R.id.item_balance);
            mItemSell = (UserInfoItem) mRootView.findViewById(R.id.item_sell);
            mItemProject = (UserInfoItem) mRootView.findViewById(R.id.item_project);
            mItemTeam = (UserInfoItem) mRootView.findViewById(R.id.item_team);
            mItemNeed = (UserInfoItem) mRootView.findViewById(R.id.item_need);
            mItemAbout = (UserInfoItem) mRootView.findViewById(R.id.item_about);
            mItemSetting = (UserInfoItem) mRootView.findViewById(R.id.item_setting);
        mRbStarDiamond = (RatingBar) mRootView.findViewById(R.id
                .rb_star_diamond);
        mRbStarLove = (RatingBar) mRootView.findViewById(R.id.rb_star_love);
        mLltProfile.setOnClickListener(this);
            mItemBalance.setOnClickListener(this);
            mItemSetting.setOnClickListener(this);
            mItemAbout.setOnClickListener(this);
            mItemSell.setOnClickListener(this);
            mItemTeam.setOnClickListener(this);
            mItemProject.setOnClickListener(this);
            mItemNeed.setOnClickListener(this);
            // The sell item's value starts hidden; refreshUserState also hides it whenever the
            // user is logged out.
            mItemSell.setItemValueVisibility(View.GONE);
        }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
    }

    /**
     * 刷新用户等相关信息
     */
    private void refreshUserState() {
        // Runs from onResume, so logging in or out on another screen shows up when this tab comes
        // back into view.
        if (!userSession.isLoggedIn()) {
            // 未登录
            mTvLogin.setVisibility(View.VISIBLE);
            mLltUser.setVisibility(View.GONE);
            mItemSell.setItemValueVisibility(View.GONE);
            // Resets the avatar to the default portrait so a previously shown picture does not
            // remain after logout.
            mIvHead.setImageResource(R.drawable.rc_default_portrait);
        } else {
            // 已经登录
            mTvLogin.setVisibility(View.GONE);
            mLltUser.setVisibility(View.VISIBLE);
            updateProfileInfo();
            // The counts reload on every resume while the user is logged in.
            loadTeamCount();
            loadSellCount();
            loadProjectCount();
        }
    }

    /**
     * 加载项目数量
     */
    private void loadProjectCount() {
        // Fetches the service project count; TeamCountCallback shows its total on mItemProject, or
        // hides the value on null or failure.
        httpClient.getServiceProjectCount(new TeamCountCallback(this));
    }

    /**
     * 加载出售数量
     */
    private void loadSellCount() {
        // Requests order statistics and hands the result to an OrderCountCallback bound to this
        // fragment.
        httpClient.getOrderStatistics(new OrderCountCallback(this));
    }

    /**
     * 加载团队成员数量
     */
    private void loadTeamCount() {
        // Calls getOrderCount with a RatingScoreCallback bound to this fragment.
        httpClient.getOrderCount(new RatingScoreCallback
                (this));
    }

    /**
     * 更新基本信息
     */
    private void updateProfileInfo() {
        // Only reached from the logged-in branch of refreshUserState; the stored user's fields
        // fill the header directly.
        CurUser info = userSession.loadUser();
        // 姓名
        mTvName.setText(info.realName);
        // A gender of -1 puts the female icon to the right of the name; any other value, including
        // 0, gets the male icon.
        mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                info.gender == -1 ? R.drawable.female : R
                        .drawable.male, 0);
        // 头像
        ImageLoaderHelper.getInstance().displayImage(UrlConstant.getImageUrl
                () + info.portrait, mIvHead, false);
        // 资料完善度，共9项
        int count = 0;
        // Each filled item adds one: non-empty strings, a nonzero gender or image count, and an
        // approve or authentication status equal to 2; a null status counts as missing.
        if (!TextUtils.isEmpty(info.portrait)) {
            count = count + 1;
        }
        if (!TextUtils.isEmpty(info.realName)) {
            count = count + 1;
        }
        if (info.gender != 0) {
            count = count + 1;
        }
        if (!TextUtils.isEmpty(info.age)) {
            count = count + 1;
        }
        if (!TextUtils.isEmpty(info
                .remark)) {
            count = count + 1;
        }
        if (info.imageNumber != 0) {
            count = count + 1;
        }
        if (!TextUtils.isEmpty(info
                .entryCityName)) {
            count = count + 1;
        }
        if (info.approveStatus != null) {
            if (info.approveStatus.intValue() ==
                    2) {
                count = count + 1;
            }
        }
        if (info.authenticationState != null) {
            if (info
                    .authenticationState.intValue() == 2) {
                count = count + 1;
            }
        }
        // Nine items at 11% each would top out at 99%, so a full score is shown as 100%
        // separately; for example, 5 filled items show 55% and 8 show 88%.
        if (count == 9) {
            mTvStatus.setText("完善度100%");
        } else {
            count = 11 * count;
            mTvStatus.setText("完善度" + count + "%");
        }
    }

    @Override
    public void onClick(View v) {
        // This empty intent is only replaced in the item_need and item_setting cases; the other
        // cases go through ActivityNavigator instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.item_about:
                ActivityNavigator.openCustomerService(mContext);
                break;
            case R.id.llt_profile:
                // These entries use startActivityIfLoggedIn, while item_setting below starts
                // SettingActivity directly.
                ActivityNavigator.startActivityIfLoggedIn(mContext, PersonalActivity.class);
                break;
            case R.id.item_balance:
                ActivityNavigator.startActivityIfLoggedIn(mContext, BalanceActivity.class);
                break;
            case R.id.item_sell:
                ActivityNavigator.startActivityIfLoggedIn(mContext, MySellActivity.class);
                break;
            case R.id.item_project:
                ActivityNavigator.startActivityIfLoggedIn(mContext, MyServiceListActivity.class);
                break;
            case R.id.item_team:
                ActivityNavigator.startActivityIfLoggedIn(mContext, MyTeamActivity.class);
                break;
            case R.id.item_need:
                String appId = "com.syretec.didon";

                PackageManager packageManager = mContext.getPackageManager();
                // Null when no app with this package id is installed or it has no launcher entry,
                // which sends control to the web fallback.
                intent = packageManager.getLaunchIntentForPackage(appId);

                if (null != intent) {
                    startActivity(intent);
                } else {
                    Uri url = Uri.parse("http://www.portal-share.example/page/user/share.html");
                    // 使用Intent.ACTION_VIEW，使用Uri来显示网页
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW", url);
                    // Checks that some activity can handle the intent before starting it, since
                    // starting an implicit intent with no match throws; otherwise a long toast
                    // reports the failure.
                    if (AmountUtil.isIntentAvailable(mContext, viewIntent)) {
                        startActivity(viewIntent);
                    } else {
                        ToastUtil.showLong("打开浏览器失败");
                    }
                }
                break;
            case R.id.item_setting:
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
