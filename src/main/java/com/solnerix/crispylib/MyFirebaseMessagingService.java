/*
 * Both fields are static, so they are shared across the process and stay null until some code
 * assigns them.
 */
package com.solnerix.crispylib;

/**
 * Holds the activities a notification opens: launchActivity, set by the launcher activity, and
 * activityClass, the activity that last handled a result.
 */
public final class MyFirebaseMessagingService {
    public static Class<?> launchActivity;
    public static Class<?> activityClass;
}
