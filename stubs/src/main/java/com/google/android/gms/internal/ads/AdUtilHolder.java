// Stand-in for AdMob's internal holder of its utility object.
package com.google.android.gms.internal.ads;

public final class AdUtilHolder {
    public static final AdUtil adUtil = new AdUtil();
}
