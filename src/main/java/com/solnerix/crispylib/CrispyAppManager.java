/*
 * Plain mutable fields with no locking. launchMode and resumeState start at 0, brandSplashShown
 * starts false, and adsEnabled starts true until something sets it.
 */
package com.solnerix.crispylib;

/**
 * App-wide state the activity and its listeners record: how the app was last left (launchMode,
 * resumeState), whether ads are on, and whether the brand splash is up.
 */
public final class CrispyAppManager {
    public int launchMode;
    public int resumeState;
    public boolean adsEnabled = true;
    public boolean brandSplashShown;
}
