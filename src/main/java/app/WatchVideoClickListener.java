package app;

import android.view.View;

/**
 * The watch-video button: asks the ad service for a video.
 */
class WatchVideoClickListener implements View.OnClickListener {
	final WatchVideoAdActivity activity;

	WatchVideoClickListener(WatchVideoAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.watchVideoAd();
	}
}
