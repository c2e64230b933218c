// Stand-in for ImageConfig of the yancy ImageSelector library (com.yancy.imageselector): the picker's settings.
// The camera entry and cropping need a device and an engine the stand-in picker does not have, so showCamera()
// and crop() are taken but change nothing; filePath (where those two would write) goes unused with them.
package com.yancy.imageselector;

public class ImageConfig {

    final ImageLoader loader;
    final boolean single;
    final int limit;
    final int statusBarColor;
    final int backResId;
    final int titleBgColor;
    final int titleTextColor;
    final int submitTextColor;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        single = builder.single;
        // Multi mode lets the user add pictures until those already held reach the maximum.
        limit = single ? 1 : Math.max(0, builder.maxSize - Math.max(0, builder.selectedSize));
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        titleBgColor = builder.titleBgColor;
        titleTextColor = builder.titleTextColor;
        submitTextColor = builder.submitTextColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean single;
        private int selectedSize;
        private int maxSize = 9;
        private int statusBarColor;
        private int backResId;
        private int titleBgColor;
        private int titleTextColor;
        private int submitTextColor;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder backBg(int drawableResId) {
            backResId = drawableResId;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            submitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** How many pictures the caller already holds. */
        public Builder mutiSelectSize(int size) {
            selectedSize = size;
            return this;
        }

        /** How many pictures the caller may hold in all. */
        public Builder mutiSelectMaxSize(int size) {
            maxSize = size;
            return this;
        }

        public Builder filePath(String path) {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder singleSelect() {
            single = true;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
