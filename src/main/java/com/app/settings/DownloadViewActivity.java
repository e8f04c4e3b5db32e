package com.app.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.app.settings.ads.AdColonyHelper;
import com.app.settings.download.Download;
import com.app.settings.download.DownloadListActivity;
import com.media.common.DataStore;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/**
 * Common code to display and enqueue download lists.
 */
public class DownloadViewActivity extends DownloadListActivity {

	/**
	 * Get an intent to enqueue a list of downloads.
	 *
	 * @param context Context for the activity to launch.
	 * @param downloadList The list of Downloads to enqueue.
	 *
	 * @return Intent with the operation and Downloads set up. start or resolve
	 *         an Activity with this Intent to actually enqueue the
	 *         downloads.
	 */
	public static Intent newIntentToEnqueue(final Activity context, final ArrayList downloadList) {
		final Intent intent = new Intent(context, ComponentResolver.mapActivity(DownloadViewActivity.class));
		intent.setAction(DownloadListActivity.ACTION_ENQUEUE_ITEMS);
		intent.putExtra(DownloadListActivity.EXTRA_DOWNLOADS_OBJECT_MAP_ID, DataStore.getInstance().store(downloadList));
		return intent;
	}

	/**
	 * Get an intent to view the download list screen.
	 *
	 * @param context Context for the activity to launch.
	 *
	 * @return Intent that opens the download list.
	 */
	public static Intent newIntentToView(final Activity context) {
		final Intent intent = new Intent(context, ComponentResolver.mapActivity(DownloadViewActivity.class));
		intent.setAction(Intent.ACTION_VIEW);
		return intent;
	}

	@Override
	protected Intent intentToStartDownloadService() {
		Intent intent = new Intent();
		intent.setClass(this, com.cyrilix.prompt.ComponentResolver.getInstance().loadService(
				PlaylistDownloadService.class));
		return intent;
	}

	public void onCancelButtonPressed(final View view) {
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ServiceRegistry.getInstance().onAction(this, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceRegistry.getInstance().onAction(this, 2);
	}

	@Override
	protected void onOpenDownload(final Download download) {
		if("Movies".equals(download.getCategory())) {
			UiTracker.getInstance().trackUiEvent(this, "play_video");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ServiceRegistry.getInstance().onAction(this, 6);
		AdColonyHelper.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ServiceRegistry.getInstance().onAction(this, 5);
		AdColonyHelper.resume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		ServiceRegistry.getInstance().onAction(this, 3);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		ServiceRegistry.getInstance().onAction(this, 4);
	}
	
}
