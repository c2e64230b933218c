/*
 * Opens the image selector library's picker with a red title bar and white title text, either for
 * one image with optional cropping or for several. selectSingle and selectMulti only fix the flags
 * and size limits. selectImage then builds the configuration, reading the colors from the given
 * Activity, and launches the picker from it. Thumbnails inside the picker are drawn by the inner
 * GlideLoader, which hands local paths to ImageLoaderHelper.
 */
package com.syretec.workman.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.syretec.workman.R;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;

public class ImageSelectUtils {


    private static ImageSelectUtils instance = null;


    /**
     * Creates one shared instance lazily on the first call, with no locking.
     */
    public static ImageSelectUtils getInstance() {
        if (null == instance) {
            instance = new ImageSelectUtils();
        }
        return instance;
    }

    /**
     * @param savePath  上传图片存放的路径
     * @param crop      是否裁减
     */
    public void selectSingle(Activity activity,String savePath, boolean crop) {
        // Single mode passes -1 and 0 for the two multi-select sizes.
        selectImage(activity, savePath,true,crop,-1,0);
    }
    public void selectMulti(Activity activity, String savePath, int selectSize, int maxSize) {
        // Cropping is always off in multi-select mode.
        selectImage(activity, savePath,false,false,selectSize,maxSize);
    }

    private void selectImage(Activity activity,String savePath,boolean single,boolean crop,int selectSize,int maxSize){
        ImageConfig.Builder builder = new ImageConfig.Builder(
                new GlideLoader());
        // The camera entry is always offered, and the size limits and save path go into the same
        // config in both modes.
        builder.steepToolBarColor(activity.getResources().getColor(R.color.red2))
                .backBg(R.drawable.back).titleBgColor(activity.getResources().getColor(R.color.red2))
                .titleSubmitTextColor(activity.getResources().getColor(R.color.white))
                .titleTextColor(activity.getResources().getColor(R.color.white)).mutiSelectSize(selectSize).mutiSelectMaxSize(maxSize).filePath(savePath).showCamera();
        if(single){
            builder.singleSelect();
        }
        if(crop){
            builder.crop();
        }
        ImageConfig imageConfig =builder.build();

        ImageSelector.open(activity, imageConfig);
    }


    public class GlideLoader implements ImageLoader {

        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderHelper.getInstance().displayImage("file://"+path, imageView);
        }
    }

}
