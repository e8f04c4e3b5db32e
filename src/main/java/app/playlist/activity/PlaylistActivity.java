/*
 * Hosts a PlaylistFragment and gives it and PlaylistVideoFragment delegates that open
 * VideoPlayActivity on a playlist. Callers get their intent from newIntentToShowPlaylists, which
 * records their own class name in EXTRA_FROM_ACTIVITY. onCreate passes that name on to the
 * fragment. The home button hands it to navigateUpToCallerActivity, which resolves it back to a
 * class and returns there, falling back to BrowserActivity. That static helper is also called by
 * PlaylistVideoActivity.
 */
package app.playlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import app.playlist.fragment.PlaylistFragment;
import app.playlist.fragment.PlaylistVideoFragment;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.app.settings.BrowserActivity;
import com.app.settings.BaseApplication;
import com.app.settings.BaseActivity;
import com.app.settings.BannerAdActivity;
import com.cyrilix.prompt.ComponentResolver;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;

public class PlaylistActivity extends BaseActivity implements PlaylistFragment.DelegateProvider,
		PlaylistVideoFragment.DelegateProvider, BannerAdActivity {
	public static final String EXTRA_FROM_ACTIVITY = "EXTRA_FROM_ACTIVITY";

	/**
	 * Always starts at index 0, so the whole playlist plays from its first video.
	 */
	private PlaylistFragment.Delegate playlistFragmentDelegate = new PlaylistFragment.Delegate() {
		@Override
		public void launchMoviePlayerWithPlaylist(long playlistId) {
			VideoPlayActivity.startWithPlaylist(PlaylistActivity.this, playlistId, 0);
		}
	};

	/**
	 * Passes on the index chosen in the video list unchanged.
	 */
	private PlaylistVideoFragment.Delegate playlistVideoFragmentDelegate = new PlaylistVideoFragment.Delegate() {
		@Override
		public void launchMoviePlayerWithPlaylist(long playlistId, int startingVideoIndex) {
			VideoPlayActivity.startWithPlaylist(PlaylistActivity.this, playlistId, startingVideoIndex);
		}
	};

	/**
	 * A missing intent, a missing extra or a null result from loadActivity all lead to the
	 * BrowserActivity fallback below.
	 */
	public static void navigateUpToCallerActivity(Activity activity) {
		Class<?> targetActivity = null;
		Intent currentIntent = activity.getIntent();
		if (currentIntent != null) {
			String activityClassName = currentIntent.getStringExtra(EXTRA_FROM_ACTIVITY);
			if (activityClassName != null) {
				targetActivity = ComponentResolver.getInstance().loadActivity(activityClassName);
			}
		}
		if (targetActivity == null) {
			targetActivity = BrowserActivity.class;
		}
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target back and removes the
		// activities above it, rather than stacking a new copy.
		Intent navigationIntent = new Intent(activity, com.app.settings.ComponentResolver.mapActivity(targetActivity));
		navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NavUtils.navigateUpTo(activity, navigationIntent);
	}

	public static Intent newIntentToShowPlaylists(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, com.app.settings.ComponentResolver.mapActivity(PlaylistActivity.class));
		// Stores the full class name, which navigateUpToCallerActivity later resolves through
		// ComponentResolver.
		intent.putExtra(EXTRA_FROM_ACTIVITY, activity.getClass().getName());
		return intent;
	}

	@Override
	public PlaylistFragment.Delegate getPlaylistFragmentDelegate() {
		return playlistFragmentDelegate;
	}

	@Override
	public PlaylistVideoFragment.Delegate getPlaylistVideoFragmentDelegate() {
		return playlistVideoFragmentDelegate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setSupportProgressBarIndeterminateVisibility(false);

		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.playlist__activity_playlist);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		PlaylistFragment fragment = new PlaylistFragment();

		Bundle args = new Bundle();
		// This is null when the activity was started without newIntentToShowPlaylists, and the
		// fragment then receives a null string.
		String activityClassName = getIntent().getStringExtra(EXTRA_FROM_ACTIVITY);
		args.putString(EXTRA_FROM_ACTIVITY, activityClassName);
		fragment.setArguments(args);

		// This runs on every creation, including a restore from saved state, so a new fragment
		// replaces whatever the container already held.
		getSupportFragmentManager().beginTransaction().replace(IdResources.fragmentContainer, fragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				navigateUpToCallerActivity(this);
				return true;

			default: return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		BaseApplication application = (BaseApplication) getApplication();
		// Called on each start, and startIfDue decides whether anything actually runs.
		application.getAltPullNotificationHelper().startIfDue(this);
	}
}
