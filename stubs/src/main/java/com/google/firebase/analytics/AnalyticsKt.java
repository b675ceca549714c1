// Stand-in for Firebase Analytics' Kotlin holder of Firebase.analytics: the instance the app fills once (ANALYTICS), under LOCK.
package com.google.firebase.analytics;

public final class AnalyticsKt {
    public static volatile FirebaseAnalytics ANALYTICS;
    public static final Object LOCK = new Object();
}
