/*
 * Builds one comma-separated string of image URLs from a mixed list of staff images. Images with a
 * non-zero id count as already uploaded, and their text is kept as a URL. Images with id 0 and a
 * file URI are queued and uploaded one at a time through ImageUploader. UploadResultHandler shares
 * the queue, the URL buffer and the listener with this class: each success appends a URL, removes
 * the head of the queue and calls uploadNext, and an empty queue ends in one onResult call. Only
 * one upload may run at a time, because upload resets the shared queue and buffer of the single
 * instance.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.syretec.workman.http.ImageUploader;
import com.syretec.workman.model.StaffImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工图片上传工具类，本地文件逐个上传，
 * 已经上传过的图片直接按照URL处理
 */
public class StaffImageUploader {

    private static StaffImageUploader instance;

    private Context context;

    /**
     * Set by each upload call; UploadResultHandler reads it to report a failure.
     */
    ImageUploadCallback listener;
    StringBuffer uploadedUrls;

    List<String> pendingFiles = new ArrayList<String>();

    public static StaffImageUploader getInstance() {
        if (instance == null) {
            instance = new StaffImageUploader();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void upload(List<StaffImage> iconFiles, ImageUploadCallback listener) {

        this.listener = listener;

        pendingFiles.clear();
        uploadedUrls = new StringBuffer();
        for (StaffImage image : iconFiles) {
            Logger.info("img", image.getImage());
            // Id 0 marks a local image. One whose URI scheme is not "file" is neither queued nor
            // kept, so it is left out of the result.
            if (image.getId() == 0) {
                Uri uri = Uri.parse(image.getImage());
                if (uri.getScheme() != null && uri.getScheme().compareTo("file") == 0) {
                    String path = getFilePath(uri);
                    pendingFiles.add(path);
                }
            } else {
                // Existing URLs are appended before any upload starts, so they come first in the
                // result. Existing "a" and "b" plus a local file uploaded as "c" give "a,b,c".
                uploadedUrls.append(image.getImage() + ",");
            }
        }

        // With nothing to upload, the listener is answered at once, inside this call.
        if (pendingFiles.size() == 0) {
            finishUpload();
        } else {
            uploadNext();
        }
    }

    /**
     * Returns true when any image has id 0, whatever its URI scheme, so it can be true even when
     * upload would queue nothing.
     */
    public boolean hasLocalImage(List<StaffImage> iconFiles) {
        boolean hasLocal = false;
        for (StaffImage image : iconFiles) {
            Logger.info("img", image.getImage());
            if (image.getId() == 0) {
                hasLocal = true;
                break;
            }
        }
        return hasLocal;
    }

    /**
     * Only the head of the queue is sent. The success handler removes it and calls back here, so
     * files go strictly in order and never in parallel.
     */
    final void uploadNext() {
        if (pendingFiles.size() == 0) {
            finishUpload();
        } else {
            Logger.info("upload", pendingFiles.get(0));
            ImageUploader.getInstance().uploadImage(pendingFiles.get(0), new UploadResultHandler(this));
        }
    }

    private void finishUpload() {

        // Every append adds a trailing comma, so one is removed here; an empty buffer yields an
        // empty string.
        if (uploadedUrls.length() > 0 && uploadedUrls.toString().endsWith(",")) {
            uploadedUrls.delete(uploadedUrls.length() - 1, uploadedUrls.length());
        }

        if (listener != null) {
            listener.onResult(uploadedUrls.toString());
        }
    }

    private String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme().compareTo("file") == 0) {
            uri.toString();
            return uri.toString().replace("file://", "");
        }
        return null;
    }

    public interface ImageUploadCallback {
        void onResult(String values);
        /**
         * Called instead of onResult when any single upload fails.
         */
        void onNone();
    }

    /**
     * Splits a comma-separated URL list into images with ids 1 to n, so every image counts as
     * already uploaded. An empty string or "delete" gives an empty list, and each image's staff id
     * is set to the whole input string.
     */
    public List<StaffImage> parseImages(String skillImages) {
        List<StaffImage> images = new ArrayList<>();
        if (!TextUtils.isEmpty(skillImages) && !skillImages.equals("delete")) {
            String[] paths = skillImages.split(",");
            for (int i = 0; i < paths.length; i ++) {
                StaffImage staffImage = new StaffImage();
                staffImage.setId(i + 1);
                staffImage.setImage(paths[i]);
                staffImage.setStaffId(skillImages);
                images.add(staffImage);
            }
        }
        return images;
    }
}
