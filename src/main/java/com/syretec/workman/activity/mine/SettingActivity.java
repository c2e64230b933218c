/*
 * Settings screen that shows the combined cache size and opens the notice, address and about
 * screens. Cache clearing and logout each wait behind a confirm dialog. Clicks reach onClick
 * through the generated binder, and each dialog callback is handed this activity. clearCache,
 * requestLogout and logout are left callable from outside the class. Logout clears stored user
 * info, calls finishAllActivities and then opens the login screen.
 */
package com.syretec.workman.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.AddressActivity;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.AppConstants;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.AmountUtil;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.FileUtils;
import com.syretec.workman.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 类描述: 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.item_notice)
    UserInfoItem mItemNotice;
    @Bind(R.id.item_address)
    UserInfoItem mItemAddress;
    @Bind(R.id.item_cache)
    UserInfoItem mItemCache;
    @Bind(R.id.item_about)
    UserInfoItem mItemAbout;
    @Bind(R.id.tv_logout)
    TextView mTvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        // Binding must come after setContentView. The binder looks each view up in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in onCreate. The logout text then shows or
        // hides when the login state has changed on another screen.
        mTvLogout.setVisibility(userSession.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void init() {
        refreshCacheSize();
    }

    /**
     * 计算并显示缓存大小（应用目录 + 图片缓存）
     */
    final void refreshCacheSize() {
        // Adds two directory sizes in MB. For example, 3.2 for the app folder under external
        // storage plus 1.5 for the image loader's disk cache gives 4.7. That total goes through
        // AmountUtil.format and gets an "MB" suffix.
        double fileSize = FileUtils.sizeInMb(new File(AppConstants.EXTERNAL_STORAGE_PATH + "/com.syretec.workman/"));
        double imageSize = FileUtils.sizeInMb(ImageLoader.getInstance().getDiskCache().getDirectory());
        mItemCache.setValueText(AmountUtil.format(fileSize + imageSize) + "MB");
    }

    @Override
    @OnClick({R.id.item_notice, R.id.item_address, R.id.item_cache, R.id.item_about, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_notice://提醒设置
                this.startActivity(new Intent(this, SettingNoticeActivity.class));
                break;
            case R.id.item_address://地址管理
                ActivityNavigator.startActivityIfLoggedIn(this, AddressActivity.class);
                break;
            case R.id.item_cache://清除缓存
                // Nothing is cleared at this point. Only the confirm dialog is shown, with a
                // ClearCacheDialogCallback built around this activity.
                DialogHelper.getInstance().showConfirmCancelDialog(this, null, "确定清除缓存数据?", "清除", getString(R.string.app_cancel), new ClearCacheDialogCallback(this));
                break;
            case R.id.item_about://关于我们
                this.startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_logout://退出
                DialogHelper.getInstance().showConfirmCancelDialog(this, null, null, "确定退出", "再等一会", new LogoutDialogCallback(this));
                break;
        }
    }

    /**
     * 清除缓存
     */
    protected void clearCache() {
        // The work runs on a new background thread so it does not block the UI thread. The
        // callback object is created here and passed to the runnable together with this activity.
        CacheCleanCallback handler = new CacheCleanCallback(this);
        new Thread(new ClearCacheRunnable(this, handler)).start();
    }

    /**
     * 请求注销
     */
    final void requestLogout() {
        // The request goes out through getAppConfig, and its result is delivered to a
        // LogoutCallback that holds this activity.
        ApiClient.getInstance().getAppConfig(new LogoutCallback(this));
    }

    protected void logout() {
        // Steps run in this order: clear stored user info, show the tip, finish the open
        // activities, then start LoginActivity.
        appContext.clearUserInfo();
        ToastUtil.showShort(getString(R.string.logout_tip));
        appContext.finishAllActivities();

        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity, and it
        // places the login screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
