// Stand-in for an AdMob internal utility object; the app only fetches it (e10.b).
package com.google.android.gms.internal.ads;

public final class sg1 {
}
