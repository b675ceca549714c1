// Stand-in for Play Core's logger.
package com.google.android.play.core.review.internal;

import android.util.Log;

import java.util.Locale;

public final class PlayCoreLogger {
    /** Prefix of every message. */
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
