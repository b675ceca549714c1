// Stand-in for Glide's ViewTarget: the result of into(), which knows the loaded image's size.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.view.View;

public final class ViewTarget {
    private final View view;
    private final Bitmap image;

    public ViewTarget(View view, Bitmap image) {
        this.view = view;
        this.image = image;
    }

    /**
     * Reports the loaded image's width and height later, once the view is laid out (posted to it, as
     * the real size arrives after layout); nothing when the image could not be decoded.
     */
    public void getSize(SizeReadyCallback callback) {
        if (image != null) {
            // Glide reports the view's laid-out size. This stub gives the bitmap's own size.
            view.post(() -> callback.onSizeReady(image.getWidth(), image.getHeight()));
        }
    }
}
