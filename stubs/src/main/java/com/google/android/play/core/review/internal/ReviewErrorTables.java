// Stand-in for Play Review's error-code tables: code -> message (messages) and code -> name (names).
package com.google.android.play.core.review.internal;

import java.util.HashMap;

public final class ReviewErrorTables {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is missing or not the official one.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
