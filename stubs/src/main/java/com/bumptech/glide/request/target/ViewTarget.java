// Stand-in for Glide's ViewTarget: the result of into(), which knows the loaded image's size.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;

import resize.SizeListener;

public final class ViewTarget {
    private final Bitmap image;

    public ViewTarget(Bitmap image) {
        this.image = image;
    }

    /** Reports the loaded image's width and height; nothing when the image could not be decoded. */
    public void getSize(SizeListener listener) {
        if (image != null) {
            listener.onSizeChanged(image.getWidth(), image.getHeight());
        }
    }
}
