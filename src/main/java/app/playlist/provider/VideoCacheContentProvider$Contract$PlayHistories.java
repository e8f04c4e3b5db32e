package app.playlist.provider;

import android.net.Uri;

/**
 * Constants for play_histories, taken from the PLAY_HISTORIES contract. The column names come from
 * the implemented interface.
 */
public class VideoCacheContentProvider$Contract$PlayHistories implements VideoCacheContentProvider$Contract$PlayHistoriesColumns {
    public static final String TABLE_NAME = VideoCacheContentProvider$Contract.PLAY_HISTORIES.tableName;
    public static final Uri CONTENT_URI = VideoCacheContentProvider$Contract.PLAY_HISTORIES.contentUri;
    public static final String CONTENT_TYPE = VideoCacheContentProvider$Contract.PLAY_HISTORIES.mimeTypeForMany;
    public static final String CONTENT_ITEM_TYPE = VideoCacheContentProvider$Contract.PLAY_HISTORIES.mimeTypeForOne;
}
