// Stand-in for AdMob's OnUserEarnedRewardListener.
package f4;

public interface l_2 {
    void w(b2.c_2 reward);
}
