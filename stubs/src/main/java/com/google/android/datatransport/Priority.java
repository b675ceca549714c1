// Stand-in for the event-transport event Priority (the value the callers use).
package com.google.android.datatransport;

public enum Priority {
    /**
     * The library's enum also has VERY_LOW and HIGHEST.
     */
    DEFAULT
}
