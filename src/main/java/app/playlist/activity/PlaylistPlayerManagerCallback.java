/*
 * Bridges the playback service connection to a VideoPlayActivity. On connect it takes the
 * controller from the client and hands it any surface that already exists. It then registers the
 * activity's listeners, tells both fragments the player is ready, and replays the action that
 * arrived before the connection. The media controller is attached on a later handler turn. On
 * disconnect it unregisters the two playlist listeners and clears the activity's player reference,
 * so play() goes back to queueing requests.
 */
package app.playlist.activity;

import android.os.Bundle;

import app.playlist.player.CoverArtManager;

import com.b.a.playback.service.ServiceCallback;

/**
 * Connection callback for the playback service client of a VideoPlayActivity.
 */
class PlaylistPlayerManagerCallback implements ServiceCallback {
    final private VideoPlayActivity activity;

    PlaylistPlayerManagerCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        // Set first, because the fragments notified below and play() read activity.player, and
        // play() only queues while it is null.
        activity.player = activity.playerManager.getController();

        // The surface may have been created before connection, and surfaceCreated skips
        // setDisplayKeepAlive while player is null, so the display is handed over here.
        if (activity.mSurfaceHolder != null) {
            activity.playerManager.setDisplayKeepAlive(activity.mSurfaceHolder, activity.shouldReset());
        }

        activity.player.addPlaylistPositionListener(activity.mOnPlaylistPositionChangeListener);
        activity.player.addPreparedListener(activity.mOnPreparedListener);
        activity.player.addCoverArtListener(CoverArtManager.getSharedManager().getCoverArtPresenter());

        if (activity.controllerFragment != null) {
            activity.controllerFragment.onPlayerReady();
        }

        if (activity.playlistFragment != null) {
            activity.playlistFragment.onPlayerReady();
        }

        if ("play".equals(activity.mCurrentAction)) {
            // A play() call made before connection left its arguments in mPendingArgs; they are
            // cleared before the replay so the request runs once.
            if (activity.mPendingArgs != null) {
                final Bundle inArgs = activity.mPendingArgs;
                activity.mPendingArgs = null;

                activity.play(inArgs);
            }
        } else if ("view".equals(activity.mCurrentAction)) {
            activity.handleViewAction(null);
        }

        // Posted rather than run inline, so the controller is attached and shown after this
        // callback returns.
        activity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.mMediaController != null) {
                    activity.playerManager.attachController(activity.mMediaController);
                    activity.mMediaController.show();
                    activity.mVideoView.setOnTouchListener(activity.mVideoViewOnTouchListener);
                    activity.mMediaController.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onDisconnected() {
        if (activity.player != null) {
            activity.player.removePreparedListener(activity.mOnPreparedListener);
            activity.player.removePlaylistPositionListener(activity.mOnPlaylistPositionChangeListener);
        }

        activity.player = null;
    }
}
