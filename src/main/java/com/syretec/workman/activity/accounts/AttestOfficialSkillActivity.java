/*
 * Shows, adds, deletes and saves the user's skill-certification images. Images from the user
 * session and from the picker result share one list, selectedImages, which ReleaseImageAdapter
 * shows in the grid. Picked images stay unsaved until their id is set; back press checks for such
 * images and asks before leaving. Saving resets deleting, pendingUploads and pendingUrls and hands
 * selectedImages to StaffImageUploader. uploadPending then either uploads the first pending path,
 * submits the joined URL list through saveSkillImages, or finishes. Deleting submits the remaining
 * URL list at once.
 */
package com.syretec.workman.activity.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.emotylayout.EmptyView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ReleaseImageAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.CusArrayList;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.StaffImageUploader;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证技能
 */
public class AttestOfficialSkillActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.gridView)
    GridView mGridView;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.rlt_content)
    RelativeLayout mRltContent;

    private ReleaseImageAdapter imageAdapter;
    CusArrayList<StaffImage> selectedImages = new CusArrayList<StaffImage>(8);
    private List<StaffImage> deletedImages = new ArrayList<StaffImage>();
    /**
     * Comma-terminated URLs appended after the saved images' URLs in joinImageUrls; emptied at the
     * start of each save.
     */
    StringBuffer pendingUrls = new StringBuffer();
    /**
     * Set true by deleteImage and reset to false when a save starts.
     */
    boolean deleting = false;
    /**
     * Local paths still to upload; uploadPending only ever sends the entry at index 0 and does not
     * remove it.
     */
    List<String> pendingUploads = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attest_official_skill);
        ButterKnife.bind(this);
        // initViews must run first because it creates imageAdapter, which loadImages then
        // notifies.
        initViews();
        loadImages();
    }

    private void loadImages() {
        selectedImages.addAll(userSession.getSkillImages());
        imageAdapter.notifyDataSetChanged();
        // The grid is replaced by an empty view only when there are no images and
        // isAuthenticationNeeded is false; otherwise the empty grid stays in place.
        if (selectedImages.size() == 0 && !userSession.isAuthenticationNeeded()) {
            mRltContent.removeAllViews();
            EmptyView emptyView = new EmptyView(context);
            mRltContent.addView(emptyView);
            emptyView.showEmpty();
        }
    }


    private void initViews() {
        // hasData is the isAuthenticationNeeded flag; it shows or hides the save button and is
        // handed to the adapter.
        final boolean hasData = userSession.isAuthenticationNeeded();
        mTitleBar.setRightBtnVisibility(hasData ? View.VISIBLE : View.GONE);
        mTitleBar.setRightBtnClickListener(this);
        mTitleBar.setBackBtnClickListener(this);
        imageAdapter = new ReleaseImageAdapter(this,
                selectedImages, hasData);
        mGridView.setAdapter(imageAdapter);
        // Read before loadImages fills the list, so later counts depend on the size listener
        // registered next.
        mTvNum.setText(selectedImages.getScale());
        selectedImages.setSizeChangedListener(new SkillSizeCallback(this));
        imageAdapter.setOnDeleteListener(new SkillItemClickListener(this));
    }


    /**
     * 删除图片
     *
     * @param position
     */
    void deleteImage(int position) {
        deleting = true;
        // The image is read by position before removeImages runs, so the index still matches the
        // list as shown.
        StaffImage image = selectedImages.get(position);
        deletedImages.add(image);
        DialogHelper.getInstance().showLoadingWithMessage(this, "正在删除图片");
        imageAdapter.removeImages(deletedImages);
        // The URL list is built only after removeImages, so it reflects the list as the adapter
        // left it.
        saveSkillImages(joinImageUrls());

    }

    /**
     * 保存技能图片
     *
     * @param imagePath 图片路径
     */
    void saveSkillImages(String imagePath) {
        ReqUserParams params = new ReqUserParams();
        // An empty joined list is submitted as the literal "delete" rather than as an empty
        // string.
        if (TextUtils.isEmpty(imagePath)) {
            params.setSkillImages("delete");
        } else {
            params.setSkillImages(imagePath);
        }
        ApiClient.getInstance().submitAction(userSession.toParamMap(params), new SaveSkillImagesCallback(this, imagePath));
    }

    /**
     * Only images with a nonzero id contribute their image value, then pendingUrls is appended and
     * one trailing comma is dropped. Example: ids 5 and 0 with images "a" and "b", pendingUrls
     * "c," gives "a,c," then "a,c".
     */
    public String joinImageUrls() {
        StringBuffer pathBuffer = new StringBuffer();
        for (StaffImage image : selectedImages) {
            if (image.getId() != 0) {
                pathBuffer.append(image.getImage() + ",");
            }
        }
        if (pendingUrls.length() > 0) {
            pathBuffer.append(pendingUrls);
        }
        if (pathBuffer.length() > 0 && pathBuffer.toString().endsWith(",")) {
            pathBuffer.delete(pathBuffer.length() - 1, pathBuffer.length());
        }
        return pathBuffer.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> arrayList = data.getStringArrayListExtra("select_result");
                for (String s : arrayList) {
                    StaffImage image = new StaffImage();
                    image.setImage("file://" + s);
                    selectedImages.add(image);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.action_right:
                // Shared save state is cleared before each save so values left from an earlier run
                // are not resubmitted.
                deleting = false;
                pendingUrls.setLength(0);
                pendingUploads.clear();
                if (selectedImages.size() == 0) {
                    ToastUtil.showShort(getString(R.string.vehicle_img_null_tip));
                } else {
                    DialogHelper.getInstance().showLoadingWithMessage(this, getString(R.string.saving));
                    // Handling of the upload result continues in SkillTextCallback, which receives
                    // this activity.
                    StaffImageUploader.getInstance().upload(selectedImages, new SkillTextCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first image with id 0 is unsaved, so the confirm dialog is shown instead of
        // finishing.
        for (StaffImage image : selectedImages) {
            if (image.getId() == 0) {
                showExitConfirm();
                return;
            }
        }
        finish();
    }


    /**
     * 退出页面时的提醒
     */
    private void showExitConfirm() {
        DialogHelper.getInstance().showConfirmCancelDialog(this, null,
                getString(R.string.imgs_not_save_remind),
                getString(R.string.app_ok),
                getString(R.string.app_cancel),
                new AttestOfficialSkillCloseListener(this));

    }

    /**
     * Moves the save one step per call. With no pending paths and no pending URLs it closes the
     * loading dialog and finishes with a success toast. With URLs but no paths it submits the
     * joined list. Otherwise it uploads the first pending path with SkillImageUploadCallback.
     */
    final void uploadPending() {
        if (pendingUploads.size() == 0) {
            if (pendingUrls.length() == 0) {
                DialogHelper.getInstance().dismissLoading();
                finish();
                ToastUtil.showLong(R.string.image_upload_succ);
            } else {
                saveSkillImages(joinImageUrls());
            }
        } else {
            Logger.info("upload", pendingUploads.get(0));
            ImageUploader.getInstance().uploadImage(pendingUploads.get(0), new SkillImageUploadCallback(this));
        }
    }


    private String uriToPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme.compareTo("file") == 0) {
                uri.toString();
                path = uri.toString().replace("file://", "");
            }
        }
        return path;
    }
}
