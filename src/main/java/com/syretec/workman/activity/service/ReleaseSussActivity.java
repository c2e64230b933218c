/*
 * Shows the screen that follows a newly published project, from which the user can open the
 * service list, share a profile or go back. A ShareHelper is created on the first share tap and
 * kept for later ones. Activity results are passed on to it so the share flow can complete; before
 * the first share, they are ignored. Going back finishes this screen and then opens the main
 * screen.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.ShareHelper;

public class ReleaseSussActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout container;
    private ShareHelper shareHelper;//分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_suss);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.llt_look, R.id.llt_share, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.llt_share:
                if (shareHelper == null)
                    shareHelper = new ShareHelper(this);
                shareHelper.shareUserProfile();
                break;
            case R.id.llt_look:
                // Opens the service list on top of this screen, which stays open underneath.
                startActivity(new Intent(context, MyServiceListActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before any share has been started are ignored.
        if (shareHelper != null)
            shareHelper.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and the main screen is started right
        // after.
        super.onBackPressed();
        ActivityNavigator.startMain(context);
    }
}
