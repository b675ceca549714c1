// Stand-in for AdMob's AdError.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;

    public AdError(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        // The SDK's toString gives a JSON form instead.
        return "AdError(" + a + ": " + b + ")";
    }
}
