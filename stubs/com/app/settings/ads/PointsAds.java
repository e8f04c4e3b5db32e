/*
 * Stand-in for the AdColony points ads (the AdColony SDK cannot be had here): no video ad is
 * ever available, and its reward handler keeps the total it was given.
 */
package com.app.settings.ads;

import android.content.Context;

public final class PointsAds {
    private static final PointsAds instance = new PointsAds();

    private int rewarded;

    private final AdColonyHelper.RewardListener rewardHandler = new AdColonyHelper.RewardListener() {
        @Override
        public void onReward(int amount) {
            rewarded += amount;
        }
    };

    private PointsAds() {
    }

    public static PointsAds getInstance() {
        return instance;
    }

    public AdColonyHelper.RewardListener getRewardHandler() {
        return rewardHandler;
    }

    /** With no video ad to be had, there is nothing to offer. */
    public static void showAdUnavailable(Context context) {
    }
}
