// Stand-in for AdMob's RewardItem (the reward a rewarded ad grants).
package com.google.android.gms.ads.rewarded;

/**
 * Unlike AdMob's, lacks getAmount and getType.
 */
public final class RewardItem {
}
