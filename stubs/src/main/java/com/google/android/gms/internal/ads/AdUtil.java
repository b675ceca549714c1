// Stand-in for an AdMob internal utility object; the app only fetches it (AdUtilHolder.adUtil).
package com.google.android.gms.internal.ads;

public final class AdUtil {
}
