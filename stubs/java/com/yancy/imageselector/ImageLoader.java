// Stand-in for ImageLoader of the yancy ImageSelector library (com.yancy.imageselector), which no registry serves:
// how the picker shows a picture file in one of its cells.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
