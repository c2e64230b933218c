// Stand-in for the Umeng share SDK's share image (UMImage): a drawable resource or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String image;

    public UMImage(Context context, int resourceId) {
        this.image = "res:" + context.getResources().getResourceName(resourceId);
    }

    public UMImage(Context context, String url) {
        this.image = url;
    }

    @Override
    public String toString() {
        return image;
    }
}
