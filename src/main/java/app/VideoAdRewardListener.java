package app;

import com.app.settings.ads.AdColonyHelper;

/**
 * Hears that a video ad was watched to the end and hands its reward to the screen.
 */
class VideoAdRewardListener implements AdColonyHelper.RewardListener {
	final WatchVideoAdActivity activity;

	VideoAdRewardListener(WatchVideoAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReward(int amount) {
		this.activity.onVideoWatched();
	}
}
