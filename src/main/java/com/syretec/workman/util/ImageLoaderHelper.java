package com.syretec.workman.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syretec.workman.R;
import com.syretec.workman.constant.UrlConstant;

/**
 * Shows images through Universal-Image-Loader, which AppContext configures. Server paths are
 * relative to UrlConstant.getImageUrl(); other uris (file://, http://) are used as given.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    public static ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    /**
     * defaultRes 0 shows nothing while loading or on failure; cache keeps the image in memory and
     * on disk.
     */
    private DisplayImageOptions options(int defaultRes, boolean cache) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .build();
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, true);
    }

    public void displayImage(String uri, ImageView imageView, boolean cache) {
        ImageLoader.getInstance().displayImage(uri, imageView, options(0, cache));
    }

    public void display(String path, ImageView imageView) {
        displayImage(fullUrl(path), imageView);
    }

    /**
     * A server-relative portrait, with the default head while it loads.
     */
    public void displayBaseUrl(String path, ImageView imageView) {
        displayWithDefault(fullUrl(path), imageView);
    }

    public void displayThumb(String path, ImageView imageView) {
        displayImage(thumbUrl(path), imageView);
    }

    /**
     * The server keeps one file per image, so the thumbnail is that file, scaled to the view by
     * the loader.
     */
    public String thumbUrl(String path) {
        return fullUrl(path);
    }

    public String fullUrl(String path) {
        return UrlConstant.getImageUrl() + path;
    }

    public void displayWithDefault(String url, ImageView imageView) {
        displayWithResource(url, imageView, R.drawable.default_head_2);
    }

    public void displayWithResource(String url, ImageView imageView, int defaultRes) {
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultRes, true));
    }

    public void displayWithStyle(String url, ImageView imageView, boolean cache) {
        ImageLoader.getInstance().displayImage(url, imageView, options(R.drawable.default_head_2, cache));
    }
}
