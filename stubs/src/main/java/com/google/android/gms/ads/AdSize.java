// Stand-in for AdMob's AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    /** Width and height in dp; a width of -1 means the full width. */
    private final int width;
    private final int height;
    /** Adaptive size. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Adaptive banner for a width in dp: about 50 dp per 320 dp of width, kept within 50..90 dp. The
     * context is not consulted here.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK derives this height from the device's screen and orientation through the
        // context.
        AdSize size = new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 50f / 320f))));
        size.adaptive = true;
        return size;
    }
}
