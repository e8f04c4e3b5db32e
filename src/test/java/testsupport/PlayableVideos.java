/*
 * Creates an empty .mp4 file in the app's files directory and registers it with Robolectric's
 * ShadowMediaPlayer as a one-second clip. It then inserts a row that points at the file through
 * VideoCacheContentProvider and returns the id taken from the inserted row's URI.
 */
package testsupport;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.VideoCaches;

import java.io.File;
import java.io.IOException;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Puts videos that the player can play (one second long) into the video store. */
public final class PlayableVideos {
    private PlayableVideos() {
    }

    /** @return the video's row id in the store */
    public static long add(Context context, String title) throws IOException {
        File file = new File(context.getFilesDir(), title + ".mp4");
        // createNewFile leaves an existing file alone, so adding the same title twice reuses one
        // file but still inserts a second row.
        file.createNewFile();
        // MediaInfo(1000, 0) gives a duration of 1000 ms and no preparation delay, so prepare
        // completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("destination_uri", Uri.fromFile(file).toString());
        values.put("title", title);
        Uri row = context.getContentResolver().insert(
                VideoCacheContentProvider.getContentUri(context, VideoCaches.CONTENT_URI), values);
        // The store must return a URI ending in a numeric id; a null result from insert throws
        // NullPointerException, and a non-numeric last segment throws NumberFormatException.
        return Long.parseLong(row.getLastPathSegment());
    }
}
