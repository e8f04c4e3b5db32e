/*
 * Abstract Android service that owns one MediaPlayer, and a MediaPlayerController registered as
 * that player's prepared, completion, buffering, info, error and video-size listener. onCreate
 * builds and wires the controller. onBind gives clients a binder that reaches the controller, and
 * onDestroy releases the player and then the controller. Subclasses supply only the foreground
 * notification.
 */
package com.b.a.media;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.SparseArray;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class MediaPlaybackService extends Service {
    /**
     * Static tables from MediaPlayer info and error codes to their constant names, filled by the
     * constructor. Later instances overwrite the same entries with the same values.
     */
    static SparseArray<String> sMediaInfoMap = new SparseArray<String>();
    static SparseArray<String> sMediaErrorMap = new SparseArray<String>();

    MediaPlayerController mMediaPlayerInterface;
    /**
     * Created together with the service object, so it exists before onCreate. The controller
     * fetches it through getMediaPlayer on every call instead of keeping its own reference.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    public MediaPlaybackService() {
        super();

        { // media info
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING, "MEDIA_INFO_BAD_INTERLEAVING");
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_BUFFERING_END, "MEDIA_INFO_BUFFERING_END");
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_BUFFERING_START, "MEDIA_INFO_BUFFERING_START");
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_METADATA_UPDATE, "MEDIA_INFO_METADATA_UPDATE");
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_NOT_SEEKABLE, "MEDIA_INFO_NOT_SEEKABLE");
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_UNKNOWN, "MEDIA_INFO_UNKNOWN");
            // These codes get names only on devices running JELLY_BEAN_MR1 or later; on older
            // devices, lookups for them find nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, "MEDIA_INFO_VIDEO_RENDERING_START");
            }
            sMediaInfoMap.put(MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
        }

        { // media error
            sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_UNKNOWN, "MEDIA_ERROR_UNKNOWN");
            sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_SERVER_DIED, "MEDIA_ERROR_SERVER_DIED");
            sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_IO, "MEDIA_ERROR_IO");
                sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_MALFORMED, "MEDIA_ERROR_MALFORMED");
                sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_TIMED_OUT, "MEDIA_ERROR_TIMED_OUT");
                sMediaErrorMap.put(MediaPlayer.MEDIA_ERROR_UNSUPPORTED, "MEDIA_ERROR_UNSUPPORTED");
            }
        }
    }

    private void initializeMediaPlayer() {
        mMediaPlayerInterface = new MediaPlayerController(this);

        // The factory must be set before any prepare completes, because onPrepared builds the
        // foreground notification from it without a null check.
        mMediaPlayerInterface.setNotificationFactory(new ServiceNotificationFactory(this));

        mMediaPlayer.setOnPreparedListener(mMediaPlayerInterface);
        mMediaPlayer.setOnCompletionListener(mMediaPlayerInterface);
        mMediaPlayer.setOnBufferingUpdateListener(mMediaPlayerInterface);
        mMediaPlayer.setOnInfoListener(mMediaPlayerInterface);
        mMediaPlayer.setOnErrorListener(mMediaPlayerInterface);
        mMediaPlayer.setOnVideoSizeChangedListener(mMediaPlayerInterface);

        // A partial wake lock keeps the CPU running while the player plays with the screen off. It
        // requires the WAKE_LOCK permission.
        mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
    }

    // called from ServiceNotificateionFactory
    protected abstract Notification createNotificationToStartForegorund(Context context, PlaybackController playback);

    MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and that binder reads the controller field only when it is
        // called.
        return new PlaybackBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initializeMediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
        // From here on getMediaPlayer returns null, so the controller must not be driven once the
        // service is destroyed.
        mMediaPlayer = null;

        mMediaPlayerInterface.release();
        mMediaPlayerInterface = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service on its own after it is killed.
        return START_NOT_STICKY;
    }
}
