package app.playlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.playlist.fragment.PlaylistVideoFragment;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.app.settings.BaseActivity;
import com.app.settings.BannerAdActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;

/**
 * An activity to show list of videos in a given playlist.
 *
 */
public class PlaylistVideoActivity extends BaseActivity implements PlaylistVideoFragment.DelegateProvider, BannerAdActivity {

    private static final String TAG = PlaylistVideoActivity.class.getSimpleName();


    /*
     * Constants
     */
    public static final String EXTRA_PLAYLIST_ID = "playlistId";
    public static final String EXTRA_PLAYLIST_NAME = "playlistName";

    /**
     * Returns an intent to show the videos inside a playlist.
     *
     * @param context An context
     * @param playlistId A playlist id
     * @param playlistName A playlist name
     */
    public static Intent newIntentToViewPlaylist(Activity context, long playlistId, String playlistName) {
		// The target class goes through ComponentResolver.mapActivity, so the launched component may
		// differ from PlaylistVideoActivity itself.
		Intent intent = new Intent(context, com.app.settings.ComponentResolver.mapActivity(PlaylistVideoActivity.class));
		intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
		intent.putExtra(EXTRA_PLAYLIST_NAME, playlistName);

		return intent;
	}


    /*
     * Listeners
     */
    private PlaylistVideoFragment.Delegate playlistVideoFragmentDelegate = new PlaylistVideoFragment.Delegate() { // TODO: this is duplicate with PlaylistActivity.
		@Override
		public void launchMoviePlayerWithPlaylist(long playlistId, int startingVideoIndex) {
			VideoPlayActivity.startWithPlaylist(PlaylistVideoActivity.this, playlistId, startingVideoIndex);
		}
	};


    /*
     * Public methods
     */
    @Override
    public PlaylistVideoFragment.Delegate getPlaylistVideoFragmentDelegate() {
        return playlistVideoFragmentDelegate;
    }


    /*
     * Lifecycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate and setContentView; requesting a window feature after
        // content is set is rejected by the framework.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.playlist__activity_playlist_video);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing extra yields id 0, which is passed on unchanged to the fragment.
        long playlistId = intent.getLongExtra(EXTRA_PLAYLIST_ID, 0);
        String playlistName = intent.getStringExtra(EXTRA_PLAYLIST_NAME);
        // The title is null when no name extra was given.
        getSupportActionBar().setTitle(playlistName);

        PlaylistVideoFragment fragment = PlaylistVideoFragment.newInstance(playlistId);
        getSupportFragmentManager().beginTransaction().replace(IdResources.frame_content, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // This intent carries no EXTRA_FROM_ACTIVITY unless a caller added one, so Up here
                // normally falls back to BrowserActivity.
                PlaylistActivity.navigateUpToCallerActivity(this);
                return true;

            default: return super.onOptionsItemSelected(item);
        }
    }
}
