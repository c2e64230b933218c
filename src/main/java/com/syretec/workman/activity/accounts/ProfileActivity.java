/*
 * Edits a single profile value on a screen whose layout is chosen by the caller, then saves it to
 * the user session when the title bar's right button is tapped.
 */
package com.syretec.workman.activity.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.util.ToastUtil;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.item_profile)
    UserInfoItemEdit mItemProfile;

    private String value, status;//status为修改的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "type" extra is a layout resource id; 0, which is also the value when it is absent,
        // leaves nothing to show, so the activity finishes without inflating or binding.
        int type = getIntent().getIntExtra("type", 0);
        value = getIntent().getStringExtra("value");
        status = getIntent().getStringExtra("status");

        if (type != 0) {
            setContentView(type);
            ButterKnife.bind(this);
            initView();
        } else {
            finish();
        }
    }

    private void initView() {
        mTitleBar.setRightBtnClickListener(this);
        mItemProfile.setValueText(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_right:
                // An empty value shows the edit item's tag text as the message; otherwise the
                // value is saved under the field named by the "status" extra.
                if (TextUtils.isEmpty(mItemProfile.getValueText())) {
                    ToastUtil.showLong(mItemProfile.getTag().toString());
                } else {
                    userSession.saveField(this, status, mItemProfile.getValueText());
                }
                break;
        }
    }
}
