// Stand-in for the event-transport Transport interface (callers cast it to TransportImpl to schedule).
package com.google.android.datatransport;

/**
 * This interface is empty here. The library's Transport declares send and schedule.
 */
public interface Transport {
}
