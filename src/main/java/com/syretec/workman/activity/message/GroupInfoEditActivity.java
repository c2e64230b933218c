/*
 * Edits either the name or the description of a chat group passed in through the intent, and sends
 * the change to the server. onCreate reads the group and the edit type and binds the views;
 * initViews then shows only the field for that type. The right title-bar button leads to onClick,
 * which checks the input and calls updateGroupInfo. When the group's user id differs from the
 * signed-in user's id, the description view is read-only.
 */
package com.syretec.workman.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.util.ToastUtil;

public class GroupInfoEditActivity extends BaseActivity {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.item_name)
    UserInfoItemEdit mItemName;
    @Bind(R.id.item_des)
    UserInfoItemEdit mItemDes;
    @Bind(R.id.item_des2)
    UserInfoItem mItemDes2;

    private BeanGroupInfo groupInfo;
    /**
     * Read from the "type" extra, defaulting to 0. Since 0 matches neither constant, initViews
     * takes the description branch and onClick sends the update with no input check.
     */
    private int editType;
    public final static int EDIT_TYPE_NAME = 0x0001;
    public final static int EDIT_TYPE_DESCRIPTION = 0x0002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_edit);
        // Must be read before initViews, which dereferences groupInfo without a null check.
        groupInfo = (BeanGroupInfo) getIntent().getSerializableExtra("data");
        editType = getIntent().getIntExtra("type", 0);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mItemName.setValueText(groupInfo.getGroupName());
        mItemDes.setValueText(groupInfo.getContent());
        if (editType == EDIT_TYPE_NAME) {
            mTitleBar.setTitleText("修改群名称");
            mItemDes.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitleText("群简介");
            mItemName.setVisibility(View.GONE);
            // Only the user whose id equals the group's user id may edit the description. Anyone
            // else gets the plain item, and the edit field and right button are hidden.
            if(!groupInfo.getUserId().equals(userSession.loadUser().id)){
                mItemDes.setVisibility(View.GONE);
                mItemDes2.setVisibility(View.VISIBLE);
                mTitleBar.setRightBtnVisibility(View.GONE);
                mItemDes2.setFieldText(TextUtils.isEmpty(groupInfo.getContent()) ? "群简介：暂无" : groupInfo.getContent());
            }
        }
    }

    @OnClick(R.id.action_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_right:
                if (editType == EDIT_TYPE_NAME && TextUtils.isEmpty(mItemName.getValueText().trim())) {
                    ToastUtil.showLong("请输入群名称");
                } else if (editType == EDIT_TYPE_DESCRIPTION) {
                    if (TextUtils.isEmpty(mItemDes.getValueText().trim())) {
                        ToastUtil.showLong("请输入群简介");
                        break;
                    } else if (mItemDes.getValueText().length() < 15) {
                        ToastUtil.showLong("群简介不能少于15字");
                        break;
                    }
                    updateGroupInfo();
                } else {
                    updateGroupInfo();
                }
                break;
        }
    }

    private void updateGroupInfo() {
        // Sends both the name and the description field, including the one hidden by initViews,
        // which still holds the value loaded there.
        httpClient.updateGroup("" + groupInfo.getId(), mItemName.getValueText(), mItemDes.getValueText(), new GroupInfoEditRequestCallback(this));
    }
}
