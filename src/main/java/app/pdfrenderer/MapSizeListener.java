/*
 * Copies the width and height reported for a Glide target into static fields on BusanMapActivity,
 * overwriting any earlier values.
 */
package app.pdfrenderer;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.solnerix.busanmap.BusanMapActivity;

public final class MapSizeListener implements SizeReadyCallback {
    @Override // com.bumptech.glide.request.target.SizeReadyCallback
    public final void onSizeReady(int width, int height) {
        BusanMapActivity.imageWidth = width;
        BusanMapActivity.imageHeight = height;
    }
}
