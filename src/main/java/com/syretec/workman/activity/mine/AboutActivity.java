/*
 * Shows the app's version and update status on the About screen and handles its three entries.
 * onCreate binds the views before showAppVersion runs, because that method writes into mTvVersion
 * and mItemVersion. refreshUpdateStatus reads the VersionChecker singleton both when the screen
 * opens and after a manual check.
 */
package com.syretec.workman.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.VersionChecker;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.item_protocol)
    UserInfoItem mItemProtocol;
    @Bind(R.id.item_version)
    UserInfoItem mItemVersion;
    @Bind(R.id.item_vote)
    UserInfoItem mItemVote;
    @Bind(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        showAppVersion();
    }

    /**
     * The version text comes from a format resource filled with a fixed string, not from package
     * metadata, and is then followed by the update-status refresh.
     */
    private void showAppVersion() {
        this.mTvVersion.setText(getString(R.string.about_app_virsion, new Object[]{"2.2"}));
        refreshUpdateStatus();
    }

    /**
     * If a newer version is known, the red marker is shown (0 is View.VISIBLE) along with the
     * cached version name. Otherwise the marker is hidden (8 is View.GONE) and the item reads as
     * up to date.
     */
    private void refreshUpdateStatus() {
        if (VersionChecker.getInstance().hasNewVersion()) {
            this.mItemVersion.setRedVisibility(0);
            this.mItemVersion.setValueText("有新版本 " + VersionChecker.getInstance().loadCachedVersion().getVersionName());
            return;
        }
        this.mItemVersion.setRedVisibility(8);
        this.mItemVersion.setValueText("已是最新版本");
    }

    /**
     * The branches in the switch below handle the vote, version and protocol items, and any other
     * id does nothing.
     */
    @OnClick({2131624159, 2131624160, 2131624158})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_vote:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showLong("当前手机无应用市场");
                    return;
                }
            case R.id.item_version:
                // refreshUpdateStatus runs right after the check is started, so it shows whatever
                // state the checker holds at that moment.
                VersionChecker.getInstance().checkVersion(this, true);
                refreshUpdateStatus();
                return;
            case R.id.item_protocol:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.AGREEMENT_SERVICE);
                return;
            default:
                return;
        }
    }
}
