package app.pdfrenderer;

import com.solnerix.busanmap.App;

import events.Event;
import events.EventListener;

/**
 * Holds no state, so one instance can serve any number of events.
 */
public final class AppStartListener implements EventListener {
    public AppStartListener() {
    }

    @Override // events.EventListener
    public final void handleEvent(Event event) {
        // Only reads the shared App state; the event itself is not used.
        int status = App.initStatus;
    }
}
