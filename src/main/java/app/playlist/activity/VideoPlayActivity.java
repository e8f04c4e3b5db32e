/*
 * Hosts video playback of a stored playlist. An intent with action "play" loads the playlist rows
 * through the content provider and asks the player to play from the given position. Action "view"
 * adopts whatever playlist the connected controller already holds, and any other action finishes
 * the activity. The service connection arrives asynchronously, so play() queues its arguments in
 * mPendingArgs until PlaylistPlayerManagerCallback supplies the controller and replays them. The
 * video view and view pager are inflated once and moved between the normal layout, which has
 * controller and playlist fragments, and a fullscreen layout holding only the video.
 */
package app.playlist.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import app.MediaPlayerService;
import app.playlist.player.CoverArtManager;
import app.playlist.player.PlaylistAccessorImpl;
import app.playlist.player.PlaylistPlayerControllerFragment;
import app.playlist.player.PlaylistPlayerPlaylistFragment;
import app.playlist.provider.VideoCacheContentProvider;
import app.widget.VideoView;

import com.melvinor.ids.DrawableResources;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.PlaylistIds;
import com.melvinor.ids.StringIds;
import com.app.settings.BannerAdActivity;
import com.app.settings.BaseActivity;
import com.app.settings.ComponentResolver;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.b.a.playback.service.PlaybackServiceClient;
import com.b.a.media.CoverArtListener;
import com.b.a.media.MediaInfo;
import com.b.a.media.Playlist;
import com.b.a.media.PlaylistController;
import com.b.a.media.PlaylistPositionListener;
import com.b.a.media.PlaylistPreparedListener;

public class VideoPlayActivity extends BaseActivity
        implements PlaylistPlayerControllerFragment.DelegateProvider,
                PlaylistPlayerPlaylistFragment.DelegateProvider,
                BannerAdActivity {
    final private static String TAG = VideoPlayActivity.class.getSimpleName();

    /**
     * Intent actions; PlaylistPlayerManagerCallback compares mCurrentAction against the same
     * literals.
     */
    final private static String ACTION_PLAY = "play";
    final private static String ACTION_VIEW = "view";

    /**
     * Extras written by startWithPlaylist and read by handlePlayAction; a missing playlist id
     * reads as 0, which finishes the activity.
     */
    final private static String EXTRA_PLAYLIST_ID = "playlistId";
    final private static String EXTRA_PLAYLIST_POSITION = "playlistPosition";

    ImageView coverArtView;

    Handler mHandler = new Handler();

    /**
     * Set by handleIntent and read on service connection to choose between replaying a pending
     * play and re-running the view action.
     */
    String mCurrentAction;

    /**
     * Arguments of a play() call made before the controller was available; taken and cleared once
     * by the connection callback.
     */
    Bundle mPendingArgs;

    /**
     * True while the video view is the whole content view; it selects the touch behaviour and the
     * visibility of the close-fullscreen menu item.
     */
    boolean mFullscreenVideoView;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    SurfaceHolder mSurfaceHolder;
    MediaController mMediaController;
    VideoView mVideoView;

    PlaylistPlayerControllerFragment controllerFragment;
    PlaylistPlayerPlaylistFragment playlistFragment;

    private ViewPager mViewPager;
    private PagerAdapter mPlaylistPagerAdapter;

    PlaylistAccessorImpl playlist;
    /**
     * Start index used when play() receives action 3.
     */
    private int mPlaylistPosition;
    /**
     * Non-null only while the service is connected; assigned and cleared by
     * PlaylistPlayerManagerCallback.
     */
    PlaylistController player;
    /**
     * Built during field initialisation, before onCreate; connected in onStart and released in
     * onStop.
     */
    PlaybackServiceClient playerManager = new PlaybackServiceClient(this, getMediaPlayerServiceClass(), new PlaylistPlayerManagerCallback(this));

    private Bundle mArgs = new Bundle();

    /**
     * Keeps the service's display in step with the surface, whichever of surface creation and
     * service connection comes first.
     */
    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;

            if (player != null) {
                playerManager.setDisplayKeepAlive(mSurfaceHolder, shouldReset());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;

            if (player != null) {
                // While the surface is gone the service's display is cleared.
                playerManager.setDisplay(null);
            }
        }
    };

    /**
     * Position changes only refresh the options menu.
     */
    PlaylistPositionListener mOnPlaylistPositionChangeListener = new PlaylistPositionListener() {
        @Override
        public void onPlaylistPositionChanged(Playlist playlist, int position, MediaInfo mediaInfo) {
            supportInvalidateOptionsMenu();
        }
    };

    PlaylistPreparedListener mOnPreparedListener = new PlaylistPreparedListener() {
        @Override
        public void onPrepared(MediaInfo mediaInfo) {
            // Skipped once disconnection has cleared player.
            if (player != null) {
                supportInvalidateOptionsMenu();
            }
        }
    };

    /**
     * In fullscreen a touch brings back the system UI and the controller, then schedules
     * mSystemUiHideTask 3000 ms later. Removing the earlier post first means repeated touches push
     * the hide back instead of stacking several. Outside fullscreen a touch toggles the
     * controller.
     */
    View.OnTouchListener mVideoViewOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mFullscreenVideoView) {
                // Show system UI
                showSystemUi(true);

                if (mMediaController != null && !mMediaController.isShowing() && !mMediaController.isShown()) {
                    // show(0) keeps the controller up with no timeout; mSystemUiHideTask hides it
                    // together with the system UI.
                    mMediaController.show(0);
                }

                mHandler.removeCallbacks(mSystemUiHideTask);
                mHandler.postDelayed(mSystemUiHideTask, 3000);
            } else if (mMediaController != null) {
                if (mMediaController.isShowing()) {
                    mMediaController.hide();
                } else {
                    mMediaController.show();
                }
            }

            // Returning false leaves the event to the view's own handling.
            return false;
        }
    };

    /**
     * Both delegates return the fields as they are at each call, so fragments see the current
     * player and playlist, including null before connection.
     */
    private PlaylistPlayerControllerFragment.Delegate controllerDelegate = new PlaylistPlayerControllerFragment.Delegate() {
        @Override
        public PlaylistController getPlayer() {
            return player;
        }

        @Override
        public PlaylistAccessorImpl getPlaylist() {
            return playlist;
        }

        @Override
        public void enterFullscreen() {
            setupFullscreenVideoView();
        }

        @Override
        public void onFinishing() {
            finish();
        }
    };

    private PlaylistPlayerPlaylistFragment.Delegate playlistDelegate = new PlaylistPlayerPlaylistFragment.Delegate() {
        @Override
        public PlaylistController getPlayer() {
            return player;
        }

        @Override
        public PlaylistAccessorImpl getPlaylist() {
            return playlist;
        }
    };

    /**
     * Posted by the fullscreen touch listener and cancelled when fullscreen is closed from the
     * menu.
     */
    Runnable mSystemUiHideTask = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            if (mMediaController != null && (mMediaController.isShowing() || mMediaController.isShown())) {
                mMediaController.hide();
            }

            hideSystemUi();
        }
    };

    /**
     * Both callbacks only pass coverArtView to the shared manager to set up; registered from
     * onStart to onStop.
     */
    private CoverArtListener coverArtPresenter = new CoverArtListener(){
        @Override
        public void showCoverArt(MediaInfo mediaInfo) {
            if (coverArtView != null) {
                CoverArtManager.getSharedManager().setupCoverArtView(coverArtView);
            }
        }

        @Override
        public void hideCoverArt() {
            if (coverArtView != null) {
                CoverArtManager.getSharedManager().setupCoverArtView(coverArtView);
            }
        }
    };

    /**
     * The view intent carries no extras; handleViewAction takes playlist and position from the
     * connected controller instead.
     */
    public static Intent createViewIntent(Context context) {
        Intent intent = new Intent(context, ComponentResolver.mapActivity(VideoPlayActivity.class));
        intent.setAction(ACTION_VIEW);
        return intent;
    }

    /**
     * Runs two queries: the member rows of the playlist ordered by play_order, whose cursor goes
     * to PlaylistAccessorImpl, and the playlist row itself for its name. The playlist cursor is
     * closed here once read; if no row matches, the name stays empty.
     */
    private PlaylistAccessorImpl fetchPlaylist(long playlistId) {
        Uri uri = VideoCacheContentProvider.getContentUri(this, VideoCacheContentProvider.Contract.Playlists.Members.CONTENT_URI);
        String[] args = { String.valueOf(playlistId) };
        Cursor cursor = getContentResolver().query(uri, null, "playlist_id = ?", args, "play_order");

        Uri playlistUri = VideoCacheContentProvider.getContentUri(this, VideoCacheContentProvider.Contract.Playlists.CONTENT_URI);
        String[] playlistArgs = { String.valueOf(playlistId) };
        Cursor playlistCursor = getContentResolver().query(playlistUri, null, "_id = ?", playlistArgs, null);

        String playlistName = "";

        try {
            if (playlistCursor.moveToFirst()) {
                playlistName = playlistCursor.getString(playlistCursor.getColumnIndex("name"));
            }
        } finally {
            if (playlistCursor != null) {
                playlistCursor.close();
            }
        }

        return new PlaylistAccessorImpl(playlistId, playlistName, cursor);
    }

    private Class getMediaPlayerServiceClass() {
        return ComponentResolver.mapService(MediaPlayerService.class);
    }

    /**
     * Called from onCreate and onNewIntent. The action is stored before dispatch because the
     * connection callback may run later and act on it again.
     */
    private void handleIntent(Intent intent) {
        final String action = intent.getAction();
        mCurrentAction = action;
        mArgs = intent.getExtras();

        if (ACTION_PLAY.equals(action)) {
            handlePlayAction(intent);
        } else if (ACTION_VIEW.equals(action)) {
            handleViewAction(intent);
        } else {
            finish();
        }
    }

    /**
     * Example: id 7 at position 2 loads playlist 7, stores position 2 and calls play() with action
     * 3, which plays it from index 2. A negative id skips loading and sends action 0, which
     * matches no case in play(). An id of 0 finishes the activity.
     */
    private void handlePlayAction(Intent intent) {
        long playlistId = intent.getLongExtra(EXTRA_PLAYLIST_ID, 0);
        int playlistPosition = intent.getIntExtra(EXTRA_PLAYLIST_POSITION, 0);
        int action = 0;

        if (playlistId == 0) {
            finish();
        } else {
            if (playlistId > 0) {
                updatePlaylist(fetchPlaylist(playlistId), playlistPosition);
                action = 3;
            }

            supportInvalidateOptionsMenu();

            final Bundle bundle = new Bundle();
            bundle.putInt("action", action);
            play(bundle);
        }
    }

    final
    void handleViewAction(Intent intent) {
        if (player != null) {
            final Playlist playlist = this.player.getPlaylist();
            final int position = player.getPosition();

            if (playlist != null) {
                updatePlaylist((PlaylistAccessorImpl) playlist, position);
            } else {
                finish();
            }

            supportInvalidateOptionsMenu();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int uiFlags = 0;

            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }

            mVideoView.setSystemUiVisibility(uiFlags);
        }

        this.getSupportActionBar().hide();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Example: action 4 with move -1 calls previous(), move 1 calls next() and move 0 does
     * nothing; action 5 with position 3 calls moveTo(3). Any other action only starts the service.
     */
    final void play(Bundle inArgs) {
        // Only play if the player is ready.  Otherwise queue it.
        if (player == null) {
            // A second call before connection replaces the first pending request.
            mPendingArgs = inArgs;
        } else {
            // The service is started explicitly before every command.
            startService(new Intent(getApplicationContext(), ComponentResolver.mapService(MediaPlayerService.class)));

            // 3: load the playlist, 4: step by "move", 5: go to "position"
            switch (inArgs.getInt("action")) {
                case 3:
                    player.playPlaylist(playlist, mPlaylistPosition);
                    break;

                case 4:
                    int move = inArgs.getInt("move");
                    if (move < 0) {
                        player.previous();
                    } else if (move > 0) {
                        player.next();
                    }
                    break;

                case 5:
                    int position = inArgs.getInt("position");
                    player.moveTo(position);
                    break;
            }
        }
    }

    /**
     * The video view must be detached from the pager layout first, because a view that has a
     * parent cannot be set as content elsewhere.
     */
    final void setupFullscreenVideoView() {
        if ((mVideoView != null) && (mVideoView.getParent() != null)) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }

        setContentView(mVideoView);
        hideSystemUi();

        mFullscreenVideoView = true;
        supportInvalidateOptionsMenu();

        // Half-transparent black, so the action bar overlays the video when a touch shows it
        // again.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(128,0,0,0)));
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setupView() {
        if ((mVideoView != null) && (mVideoView.getParent() != null)) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }

        if ((mViewPager != null) && (mViewPager.getParent() != null)) {
            ((ViewGroup) mViewPager.getParent()).removeView(mViewPager);
        }

        setContentView(LayoutIds.playlist__activity_video_play);

        final FrameLayout.LayoutParams mvvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        final FrameLayout videoRoot = (FrameLayout) this.findViewById(IdResources.frame_video_view);
        videoRoot.addView(mVideoView, mvvParams);

        final FrameLayout pagerRoot = (FrameLayout) this.findViewById(IdResources.frame_view_pager);
        pagerRoot.addView(mViewPager, mvvParams);

        coverArtView = (ImageView) findViewById(IdResources.cover_art);
        coverArtView.getParent().bringChildToFront(coverArtView);

        showSystemUi();

        mFullscreenVideoView = false;
        supportInvalidateOptionsMenu();

        final ActionBar actionBar = getSupportActionBar();
        long playlistId = playlist != null ? playlist.getRowId() : (getIntent() != null ? getIntent().getLongExtra(EXTRA_PLAYLIST_ID, 0L) : 0L);

        controllerFragment = PlaylistPlayerControllerFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(IdResources.frame_controller, controllerFragment).commit();

        startAdTicker();
    }

    private void showSystemUi() {
        showSystemUi(false); // Change the overlays back to normal
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void showSystemUi(boolean isVideoFullscreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int uiFlags = 0;

            if (isVideoFullscreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }

            mVideoView.setSystemUiVisibility(uiFlags);
        }

        this.getSupportActionBar().show();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Builds the play intent that handlePlayAction reads.
     */
    public static void startWithPlaylist(Activity activity, long playlistId, int playlistPosition) {
        Intent intent = new Intent(activity, ComponentResolver.mapActivity(VideoPlayActivity.class));
        intent.setAction(ACTION_PLAY);
        intent.putExtra(EXTRA_PLAYLIST_ID, playlistId);
        intent.putExtra(EXTRA_PLAYLIST_POSITION, playlistPosition);
        activity.startActivity(intent);
    }

    /**
     * With a playlist, the playlist fragment is created once and reloaded on every call, and the
     * pager adapter is created and set only the first time. With no playlist only the menu is
     * refreshed and the title strip hidden.
     */
    private void updateFragments() {
        supportInvalidateOptionsMenu();

        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) findViewById(IdResources.pager_title_strip);

        if (pagerTitleStrip != null) {
            pagerTitleStrip.setVisibility(View.GONE);
        }

        PagerAdapter pagerAdapter = null;
        long playlistId = playlist != null ? playlist.getRowId() : 0;

        if (playlist != null) {
            if (playlistFragment == null) {
                playlistFragment = PlaylistPlayerPlaylistFragment.newInstance();
            }

            if (mPlaylistPagerAdapter == null) {
                mPlaylistPagerAdapter = new PlaylistPagerAdapter(VideoPlayActivity.this, this.getSupportFragmentManager());
                pagerAdapter = mPlaylistPagerAdapter;
            }

            playlistFragment.reloadPlaylist();
        }

        if ((pagerAdapter != null) && (mViewPager != null)) {
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    private void updatePlaylist(PlaylistAccessorImpl playlist, int pos) {
        this.playlist = playlist;
        this.mPlaylistPosition = pos;

        updateFragments();
    }

    @Override
    public PlaylistPlayerControllerFragment.Delegate getDelegate(PlaylistPlayerControllerFragment controllerFragment) {
        return controllerDelegate;
    }

    @Override
    public PlaylistPlayerPlaylistFragment.Delegate getDelegate(PlaylistPlayerPlaylistFragment fragment) {
        return playlistDelegate;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change returns to the normal layout, leaving fullscreen.
        setupView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Needed to show the indeterminate progress bar in ActionBarSherlock
        this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        setSupportProgressBarIndeterminateVisibility(false);

        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(getResources().getDrawable(DrawableResources.playlist__back));

        // Inflated without a parent so setupView and setupFullscreenVideoView can move the video
        // view between layouts.
        mVideoView = (VideoView) getLayoutInflater().inflate(LayoutIds.playlist__element_video_play_video_view, null);
        mVideoView.getHolder().addCallback(mSurfaceHolderCallback);

        mMediaController = new MediaController(this);
        mMediaController.setAnchorView(mVideoView);

        mViewPager = (ViewPager) getLayoutInflater().inflate(LayoutIds.playlist__element_video_play_view_pager, null);

        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) mViewPager.findViewById(IdResources.pager_title_strip);

        if (pagerTitleStrip != null) {
            pagerTitleStrip.setVisibility(View.GONE);
        }

        // The layout is built before the intent is handled, since handling updates the fragments
        // and the pager that setupView places.
        setupView();
        handleIntent(this.getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(PlaylistIds.playlist__activity_video_play, menu);

        MenuItem fullscreenItem = menu.findItem(IdResources.menu_close_fullscreen_video);
        // Rebuilt on each supportInvalidateOptionsMenu, so the close item follows
        // mFullscreenVideoView.
        fullscreenItem.setVisible(mFullscreenVideoView);

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        final int itemId = item.getItemId();

        if (itemId == IdResources.menu_close_fullscreen_video) {
            // Cancelling the pending hide stops it from hiding the action bar of the rebuilt
            // normal layout.
            mHandler.removeCallbacks(mSystemUiHideTask);
            setupView();
        } else if (itemId == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Starts connecting; the connection callback then sets player.
        playerManager.start();

        CoverArtManager.getSharedManager().addCoverArtListener(coverArtPresenter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregisters the listeners added on connection before the client is released, then the
        // cover art listener added in onStart.
        if (player != null) {
            player.removePreparedListener(mOnPreparedListener);
            player.removePlaylistPositionListener(mOnPlaylistPositionChangeListener);
        }

        if (playerManager != null) {
            playerManager.release();
        }

        CoverArtManager.getSharedManager().removeCoverArtListener(coverArtPresenter);
    }

    /**
     * True only below API 11; passed to setDisplayKeepAlive.
     */
    protected boolean shouldReset() {
        boolean shouldReset = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

        return shouldReset;
    }

    /**
     * One page, and getItem returns the activity's playlist fragment for any index.
     */
    static class PlaylistPagerAdapter extends FragmentStatePagerAdapter {
        final private VideoPlayActivity activity;

        public PlaylistPagerAdapter(VideoPlayActivity activity, FragmentManager fm) {
            super(fm);

            this.activity = activity;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int i) {
            return activity.playlistFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return activity.getString(StringIds.playlist__title_playlist);
        }
    }
}
