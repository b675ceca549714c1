// Stand-in for AdMob's internal holder of its utility object.
package com.google.android.gms.internal.ads;

public final class e10 {
    public static final sg1 b = new sg1();
}
