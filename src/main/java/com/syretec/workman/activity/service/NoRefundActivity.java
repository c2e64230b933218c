/*
 * Collects a reason for refusing a refund, plus optional photos, and submits them. The reason
 * comes from a radio group, or from a free-text item when the other option is chosen. Photos
 * chosen in another screen return through onActivityResult into mImages, which the grid adapter
 * was given. On submit, onClick checks the reason, shows a loading dialog and uploads the images
 * with a NoRefundUploadCallback. submitRefund sends mValue, mReason and the photo string to the
 * server.
 */
package com.syretec.workman.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.widget.NoScrollGridView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ReleaseImageAdapter;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.CusArrayList;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.StaffImageUploader;
import com.syretec.workman.util.ToastUtil;

/**
 * 填写不退款理由并上传图片
 */
public class NoRefundActivity extends BaseActivity{

    @Bind(R.id.gridView)
    NoScrollGridView mGridView;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.frameLayout2)
    FrameLayout mFrameLayout2;
    @Bind(R.id.item_other)
    UserInfoItemEdit mItemOther;

    ReleaseImageAdapter mAdapter;//图片列表适配器
    CusArrayList<StaffImage> mImages = new CusArrayList<>(6);
    /**
     * Taken from the intent's "value" extra in onCreate and sent as the first argument of
     * handleRefund.
     */
    private String mValue;
    /**
     * Kept in a field because submitRefund reads it outside onClick, after the upload call.
     */
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_refund);
        ButterKnife.bind(this);
        mValue = getIntent().getStringExtra("value");
        initViews();
    }

    private void initViews() {
        mAdapter = new ReleaseImageAdapter(NoRefundActivity.this,mImages);
        mGridView.setAdapter(mAdapter);
        mRadioGroup.setOnCheckedChangeListener(new NoRefundCheckedListener(NoRefundActivity.this));
        mAdapter.setOnDeleteListener(new NoRefundRemoveListener(NoRefundActivity.this));
        mImages.setSizeChangedListener(new NoRefundSizeListener(NoRefundActivity.this));
    }

    @OnClick(R.id.bt_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Reset first so that a reason left from an earlier submit cannot pass the empty
                // check below.
                mReason = "";
                int id = mRadioGroup.getCheckedRadioButtonId();
                // The other option takes its text from the edit item. For example, choosing other
                // with an empty field leaves mReason empty, and the check below stops the submit.
                if (id == R.id.rb_other) {
                    mReason = mItemOther.getValueText();
                } else {
                    // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById
                    // yields null, so the user is asked to choose a reason.
                    RadioButton button = ((RadioButton) mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId()));
                    if (button == null) {
                        ToastUtil.showLong("请选择理由");
                        return;
                    } else {
                        mReason = button.getText().toString();
                    }
                }
                if (TextUtils.isEmpty(mReason)) {
                    ToastUtil.showLong("请输入理由");
                    return;
                }
                DialogHelper.getInstance().showLoading(context);
                StaffImageUploader.getInstance().upload(mImages, new NoRefundUploadCallback(NoRefundActivity.this));
                break;
        }
    }

    final void submitRefund(String photo) {
        httpClient.handleRefund(mValue, mReason, photo, new NoRefundSubmitCallback(NoRefundActivity.this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> imgPaths = data.getStringArrayListExtra("select_result");
            for (String path : imgPaths) {
                StaffImage staffImage = new StaffImage();
                staffImage.setImage("file://" + path);
                mImages.add(staffImage);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
