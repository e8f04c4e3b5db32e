/*
 * Stand-in for the AdColony video-ad helper (the AdColony SDK cannot be had here): it keeps the
 * reward listener it is given and plays no video, so no reward is ever handed out.
 */
package com.app.settings.ads;

import android.app.Activity;

public final class AdColonyHelper {
    /** Told of the points a watched video earns. */
    public interface RewardListener {
        void onReward(int amount);
    }

    private static RewardListener rewardListener;

    private AdColonyHelper() {
    }

    public static void configure(Activity activity, RewardListener listener) {
        rewardListener = listener;
    }

    /**
     * Plays a video ad, whose reward goes to the given listener once it is watched to the end.
     *
     * @return false: there is no video ad to play.
     */
    public static boolean playVideo(Activity activity, RewardListener listener) {
        return false;
    }

    public static void pause(Activity activity) {
    }

    public static void resume(Activity activity) {
    }
}
