package com.syretec.workman.activity.accounts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.ReleaseImageAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.CusArrayList;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.gridView)
    GridView mGridView;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    /**
     * Same instance handed to ReleaseImageAdapter in initViews, so it is mutated in place (clear,
     * addAll, add) rather than reassigned.
     */
    CusArrayList<StaffImage> images = new CusArrayList<StaffImage>(8);
    ReleaseImageAdapter adapter;

    List<StaffImage> selectedImages = new ArrayList<StaffImage>();
    List<String> uploadPaths = new ArrayList<String>();//待上传的路径
    List<String> uploadedImageUrls = new ArrayList<String>();//上传成功后的图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);
        initViews();
        loadImages();
    }

    private void loadImages() {
        ApiClient.getInstance().getStaffImages(new MyPhotoListCallback(this));
    }

    /**
     * Replaces the contents wholesale; an empty data list empties the grid.
     */
    protected void refreshImages(List<StaffImage> data) {
        images.clear();
        images.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        mTitleBar.setRightBtnClickListener(this);
        mTitleBar.setBackBtnClickListener(this);
        adapter = new ReleaseImageAdapter(this, images);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        mTvNum.setText(images.getScale());
        images.setSizeChangedListener(new MyPhotoSizeCallback(this));
        adapter.setOnDeleteListener(new MyPhotoItemListener(this));
    }

    /**
     * An image with a nonzero id is treated as stored on the server and deleted remotely;
     * otherwise it is only removed through the adapter. selectedImages is cleared first so it
     * holds just this one entry.
     */
    void deleteImage(int i) {
        selectedImages.clear();
        StaffImage img = images.get(i);
        selectedImages.add(img);
        if (img.getId() != 0) {//远程
            deleteRemoteImages(new int[]{img.getId()});
        } else {
            adapter.removeImages(selectedImages);
        }
    }

    private void deleteRemoteImages(int[] ids) {
        ApiClient.getInstance().removeByIds(ids, new DeletePhotoCallback(this, ids));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra("select_result");
            for (String path : result) {
                StaffImage img = new StaffImage();
                img.setImage("file://" + path);
                images.add(img);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.action_right:
                uploadedImageUrls.clear();
                uploadPaths.clear();
                // 判断是否有本地 要上传的图片
                if (images.size() == 0) {
                    ToastUtil.showShort("请选择照片");
                    return;
                }

                for (StaffImage image : images) {
                    Logger.info("img", image.getImage());
                    if (image.getId() == 0) {//待上传
                        Uri uri = Uri.parse(image.getImage());
                        if (uri.getScheme() != null
                                && uri.getScheme().compareTo("file") == 0) {
                            String path = uriToPath(uri);
                            uploadPaths.add(path);
                        }
                    }
                }

                //若所有图片均为被选择的历史图片
                if (uploadPaths.size() == 0) {
                    // Nothing local to send, so the screen closes without any network call.
                    finish();
                    return;
                }

                DialogHelper.getInstance().showLoadingWithMessage(MyPhotoActivity.this, getString(R.string.saving));
                uploadImages();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any entry with id 0 counts as unsaved and triggers the confirm dialog; an empty list
        // finishes directly.
        boolean unsaved = false;
        for (StaffImage image : images) {
            if (image.getId() == 0) {
                unsaved = true;
                break;
            }
        }

        if (unsaved) {
            // 发布了一半照片 如果退出
            showUnsavedDialog();
        } else {
            finish();
        }
    }

    private void showUnsavedDialog() {
        DialogHelper.getInstance().showConfirmCancelDialog(MyPhotoActivity.this, null, getString(R.string.imgs_not_save_remind), getString(R.string.app_ok),
                getString(R.string.app_cancel), new MyPhotoDialogListener(this));
    }

    private String uriToPath(Uri uri) {
        String result = null;
        if (uri != null && uri.getScheme().compareTo("file") == 0) {
            uri.toString();
            result = uri.toString().replace("file://", "");
        }
        return result;
    }

    /**
     * 上传图片到远程服务器
     */
    final void uploadImages() {
        // Each call handles only the head of uploadPaths, and this class never removes from it, so
        // reaching the empty branch depends on the list shrinking between calls. With no pending
        // paths and no collected URLs, the loading dialog is dismissed and the screen finishes;
        // with URLs, they are saved through submitImageUrls.
        if (uploadPaths.size() == 0) {
            //全部上传完毕 提交远程服务器保存
            if (uploadedImageUrls.size() == 0) {
                DialogHelper.getInstance().dismissLoading();
                finish();
                ToastUtil.showLong(R.string.image_upload_succ);
            } else {
                submitImageUrls();
            }
        } else {
            Logger.info("upload", uploadPaths.get(0));
            ImageUploader.getInstance().uploadImage(uploadPaths.get(0), new ImageUploadCallback(this));
        }
    }

    private void submitImageUrls() {
        ApiClient.getInstance().uploadImages(uploadedImageUrls, new PhotoSaveCallback(this));
    }
}
