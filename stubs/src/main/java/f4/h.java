// Stand-in for AdMob's BaseAdView: the banner's size, unit, listener and lifecycle; loads go through f4.d_2.
package f4;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    private e_2 size;
    private String unitId;
    private b_2 listener;
    private boolean paused;
    private boolean destroyed;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        size = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(b_2 adListener) {
        listener = adListener;
    }

    /** Loads an ad; the listener hears the answer unless the view is destroyed first. */
    public void b(d_2 request) {
        if (size == null || unitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before the ad is loaded.");
        }
        if (destroyed) {
            return;
        }
        request.c(unitId, () -> {
            if (!destroyed && listener != null) {
                listener.d();
            }
        }, error -> {
            if (!destroyed && listener != null) {
                listener.b(error);
            }
        });
    }

    /** Destroys the view: drops its listener and content. */
    public void a() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    /** Pauses the view. */
    public void c() {
        paused = true;
    }

    /** Resumes the view. */
    public void d() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
