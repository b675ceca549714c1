// Stand-in for AdMob's RewardItem (the reward a rewarded ad grants).
package b2;

public final class c_2 {
}
