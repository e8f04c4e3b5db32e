/*
 * Drives the service's MediaPlayer and handles its events. Setting an item resets the player and
 * starts an asynchronous prepare. onPrepared then reads the capability flags, applies the video
 * size, seeks to any pending start position, puts the service in the foreground, starts playback
 * and tells the prepared listener. The getters report state cached from these callbacks, and the
 * player is fetched from the service on every call.
 */
package com.b.a.media;

import android.app.Notification;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceHolder;

import java.io.File;

class MediaPlayerController
        implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        PlaybackController {
    // Player
    private final MediaPlaybackService service;
    /**
     * Filled in onPrepared; these stay false until the first item is prepared.
     */
    private boolean pausable;
    private boolean seekBackwardable;
    private boolean seekForwardable;
    /**
     * True from onPrepared until the next item is set, while position and duration can be read.
     */
    private boolean prepared;

    // Video
    private int videoWidth;
    /**
     * With videoWidth, the last reported video size. It is stored even without a surface so that
     * setDisplayAndResume can apply it later.
     */
    private int videoHeight;
    /**
     * The last value from onBufferingUpdate; starting a new item does not reset it.
     */
    private int bufferPercentage;
    private SurfaceHolder surfaceHolder;
    
    // Listeners
    private PreparedListener preparedListener; 
    private CompletionListener completionListener;
    private BufferingListener bufferingListener;
    private ErrorListener errorListener;
    private NotificationFactory notificationFactory;
    
    private MediaInfo mediaInfo;
    /**
     * The current item and its Uri, kept so the same item can be restarted at a position when the
     * display changes.
     */
    private Uri uri;
    /**
     * Position to seek to once the pending prepare completes; 0 means starting from the beginning.
     */
    private int seekPosition;

    public MediaPlayerController(MediaPlaybackService service) {
        super();
        this.service = service;
    }

    /**
     * Sets video size as a parameter and fixes it, otherwise the surface will re-layout to auto-detected video size.
     */
    private void setVideoSize(int dx, int dy) {
        videoWidth = dx;
        videoHeight = dy;

        // A zero dimension, as with audio-only media, or a missing surface skips setFixedSize, but
        // the size fields above are still updated.
        if((videoWidth != 0) && (videoHeight != 0) && (surfaceHolder != null)) {
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
        }
    }

    private void startPlayback(MediaInfo info, Uri uri) {
        startPlaybackAt(info, uri, 0);
    }

    private void startPlaybackAt(MediaInfo info, Uri uri, int startPosition) {
        try {
            this.mediaInfo = info;
            this.uri = uri;
            seekPosition = startPosition;
            // Cleared before the reset so the position and duration getters stop querying the
            // player until the new item is prepared.
            prepared = false;
            // reset returns the player to its idle state, which setDataSource requires whatever
            // state the previous item left it in.
            getPlayer().reset();
            getPlayer().setDataSource(service.getApplicationContext(), uri);
            // prepareAsync returns at once and playback continues in onPrepared. If any step above
            // throws, the exception is dropped and prepared stays false.
            getPlayer().prepareAsync();
        } catch (Exception e) {
        }
    }

    // video player methods
    private boolean hasVideoTrack(MediaPlayer player) {
        boolean ret = false;

        if(player != null) {
            try {
                // From JELLY_BEAN on, the track list is scanned for a video track; older devices
                // fall back to checking for a nonzero video height. An IllegalStateException from
                // a player in the wrong state yields false.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
                    for(MediaPlayer.TrackInfo track : tracks) {
                        if(track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                            return true;
                        }
                    }
                    ret = false;
                } else { // fallback for api 15 or lower device
                    ret = player.getVideoHeight() != 0;
                }
            } catch (IllegalStateException e) {
            }
        }

        return ret;
    }

    private MediaPlayer getPlayer() {
        return service.getMediaPlayer();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        setDisplayAndResume(holder, false);
    }

    @Override
    public void setDisplayAndResume(SurfaceHolder holder, boolean resume) {
        surfaceHolder = holder;
        getPlayer().setDisplay(holder);
        // set fixed size first
        setVideoSize(videoWidth, videoHeight);

        // Only a playing player with a real surface and resume set is restarted. The same item
        // reloads from its current position, for example 42000 ms becomes seekPosition, and
        // onPrepared runs again with its notification and listener call.
        if(surfaceHolder != null && getPlayer().isPlaying() && resume) {
            startPlaybackAt(mediaInfo, uri, getPlayer().getCurrentPosition());
        }
    }

    @Override
    public void setMediaInfo(MediaInfo info) {
        Uri uri = info.getUri();
        // Only a local file that exists at the Uri path is played. Otherwise the call does nothing
        // and the previous item and its state stay as they were.
        if(new File(uri.getPath()).exists()) {
            startPlayback(info, uri);
        }
    }

    void setNotificationFactory(NotificationFactory factory) {
        notificationFactory = factory;
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }
    
    @Override
    public boolean hasVideo() {
        return hasVideoTrack(getPlayer());
    }

    public void release() {
    }

    @Override
    public boolean canPause() {
        return pausable;
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackwardable;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardable;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getCurrentPosition() {
        // Until the current item is prepared, this getter returns 0 and getDuration returns -1,
        // and neither queries the player.
        return prepared ? getPlayer().getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return prepared ? getPlayer().getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    @Override
    public int getAudioSessionId() {
        return getPlayer().getAudioSessionId();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;

        if(bufferingListener != null) {
            bufferingListener.onBuffering(this, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Passing false lets the service leave the foreground but keeps its notification showing.
        service.stopForeground(false);

        if(completionListener != null) {
            completionListener.onCompleted(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(errorListener != null) {
            errorListener.onPlaybackError(this, what, extra);
        }

        // Returning false makes MediaPlayer follow the error with onCompletion, so the completion
        // path also runs after an error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        MediaMetadataAccessor metadata =
                MediaMetadataAccessor.fromPlayer(mp, false, false);
        if(metadata != null) {
            // Each flag is true when its key is absent or its value is true. For example,
            // CAN_SEEK_FORWARD present and false gives !true || false, so seeking forward is
            // reported as not allowed.
            pausable = !metadata.hasMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_PAUSE)
                    || metadata.getBooleanMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_PAUSE);
            seekBackwardable = !metadata.hasMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_SEEK_BACKWARD)
                    || metadata.getBooleanMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_SEEK_BACKWARD);
            seekForwardable = !metadata.hasMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_SEEK_FORWARD)
                    || metadata.getBooleanMetadata(MediaMetadataAccessor.MetadataKeyValues.CAN_SEEK_FORWARD);
        } else {
            // With no accessor, for example when reflection fails, every capability is assumed.
            pausable = seekBackwardable = seekForwardable = true;
        }

        setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        // Set before the seek so that position and duration are read from the player from here on.
        prepared = true;

        if(seekPosition > 0) {
            mp.seekTo(seekPosition);
        }

        // The factory is set by the service's setup right after the controller is created.
        Notification notification = notificationFactory.createNotification(service, this);
        // Id 2: the download-finished notification uses 1.
        service.startForeground(2, notification);
        mp.start();

        if(preparedListener != null) {
            preparedListener.onPlaybackPrepared(this);
        }
    }

    @Override
    @SuppressWarnings("unused")
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        setVideoSize(width, height);
    }

    @Override
    public void pause() {
        if(getPlayer().isPlaying()) {
            getPlayer().pause();
        }
    }

    @Override
    public void seekTo(int pos) {
        // Unlike the getters, seekTo and start pass straight to the player with no prepared check.
        getPlayer().seekTo(pos);
    }

    @Override
    public void start() {
        getPlayer().start();
    }

}
