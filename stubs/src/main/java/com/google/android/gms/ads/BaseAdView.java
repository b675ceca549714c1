// Stand-in for AdMob's BaseAdView: the banner's size, unit, listener and lifecycle; loads go through AdRequest.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike AdMob, where setting the ad size or unit ID a second time throws, this stub lets both be
 * replaced freely; loads draw no banner, only calling the listener.
 */
public class BaseAdView extends FrameLayout {
    private AdSize size;
    private String unitId;
    private AdListener listener;
    private boolean paused;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        size = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /** Loads an ad; the listener hears the answer unless the view is destroyed first. */
    public void loadAd(AdRequest request) {
        if (size == null || unitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before the ad is loaded.");
        }
        if (destroyed) {
            return;
        }
        request.c(unitId, () -> {
            if (!destroyed && listener != null) {
                listener.onAdLoaded();
            }
        }, error -> {
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    /** Destroys the view: drops its listener and content. */
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    /** Pauses the view. */
    public void pause() {
        paused = true;
    }

    /** Resumes the view. */
    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
