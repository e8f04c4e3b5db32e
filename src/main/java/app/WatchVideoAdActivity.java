package app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.settings.BaseApplication;
import com.app.settings.ComponentResolver;
import com.app.settings.WebViewActivity;
import com.app.settings.ads.AdColonyHelper;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;

/**
 * Shows the page about earning points by watching video ads, with a button that plays one; a
 * video watched to the end earns its points.
 */
public class WatchVideoAdActivity extends WebViewActivity {
	/** The catalog entry whose points a watched video gives. */
	static final String VIDEO_AD_ITEM_ID = "gen.bonus.videoad";

	public static Intent newIntent(Context context) {
		BaseApplication application = (BaseApplication) context.getApplicationContext();
		Intent intent = WebViewActivity.newIntent(context,
				application.getUriCollection().pointLinks.pointVideoAdUri,
				LayoutIds.webview_point_video_ad);
		intent.setClass(context, ComponentResolver.mapActivity(WatchVideoAdActivity.class));
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a page the screen has already finished and has no layout.
		if (isFinishing()) {
			return;
		}
		findViewById(IdResources.watch_video_ad).setOnClickListener(new WatchVideoClickListener(this));
	}

	final void watchVideoAd() {
		// Nothing is earned when the ad service has no video to play.
		if (!AdColonyHelper.playVideo(this, new VideoAdRewardListener(this))) {
			showMessage(getString(StringIds.pts_ad_exhaused));
		}
	}

	/**
	 * The catalog entry sets the points; the message tells what the balance gained.
	 */
	final void onVideoWatched() {
		BaseApplication application = (BaseApplication) getApplication();
		long before = application.getPointManagerWrapper().getPoints();
		application.giveServicePoints(VIDEO_AD_ITEM_ID);
		long points = application.getPointManagerWrapper().getPoints();
		showMessage(getString(StringIds.pts_point_added_with_current_pts_fmt, points - before, points));
	}

	private void showMessage(CharSequence message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(StringIds.ok, null)
				.show();
	}
}
