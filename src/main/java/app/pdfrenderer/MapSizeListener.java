package app.pdfrenderer;

import com.solnerix.busanmap.BusanMapActivity;

import resize.SizeListener;

public final class MapSizeListener implements SizeListener {
    @Override // resize.SizeListener
    public final void onSizeChanged(int i, int i2) {
        // Stored in static fields, so the last size reported by any instance wins.
        BusanMapActivity.minDelayMillis = i;
        BusanMapActivity.maxDelayMillis = i2;
    }
}
