// Stand-in for Glide's SizeReadyCallback.
package com.bumptech.glide.request.target;

/**
 * Receives an image's own width and height once they are known.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
