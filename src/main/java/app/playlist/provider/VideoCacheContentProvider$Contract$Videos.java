package app.playlist.provider;

import android.net.Uri;

/**
 * Constants for videos, taken from the VIDEOS contract. Changes to this table also notify
 * play_histories.
 */
public class VideoCacheContentProvider$Contract$Videos implements VideoCacheContentProvider$Contract$VideosColumns {
    public static final String TABLE_NAME = VideoCacheContentProvider$Contract.VIDEOS.tableName;
    public static final Uri CONTENT_URI = VideoCacheContentProvider$Contract.VIDEOS.contentUri;
    public static final String CONTENT_TYPE = VideoCacheContentProvider$Contract.VIDEOS.mimeTypeForMany;
    public static final String CONTENT_ITEM_TYPE = VideoCacheContentProvider$Contract.VIDEOS.mimeTypeForOne;
}
