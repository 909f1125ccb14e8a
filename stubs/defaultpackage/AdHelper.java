// Stand-in for the app's rewarded-ad service (no ad SDK in this build): no ad is ever ready,
// unless a test's own call makes one ready. A ready ad, when shown, grants its reward.
package defaultpackage;

public class AdHelper {
    private static boolean adReady;

    public static boolean isAdReady() {
        return adReady;
    }

    /** For tests only: makes one rewarded ad ready (or takes it away). */
    public static void setAdReadyForTest(boolean ready) {
        adReady = ready;
    }

    /** Shows the ready ad; watching it to the end grants the reward. */
    public static void showRewardAd(Runnable onReward) {
        if (!adReady) {
            return;
        }
        adReady = false;
        onReward.run();
    }
}
