// Stand-in for the Umeng share SDK's obfuscated class h, its share image (UMImage): a drawable
// resource or an image URL. The name is the one the app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class h {
    private final String image;

    public h(Context context, int resourceId) {
        this.image = "res:" + context.getResources().getResourceName(resourceId);
    }

    public h(Context context, String url) {
        this.image = url;
    }

    @Override
    public String toString() {
        return image;
    }
}
