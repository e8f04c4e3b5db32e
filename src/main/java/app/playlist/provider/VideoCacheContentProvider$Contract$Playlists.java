package app.playlist.provider;

import android.net.Uri;

/**
 * Constants for playlists, taken from the PLAYLISTS contract. Changes to this table also notify
 * playlists_members.
 */
public class VideoCacheContentProvider$Contract$Playlists implements VideoCacheContentProvider$Contract$PlaylistsColumns {
    public static final String TABLE_NAME = VideoCacheContentProvider$Contract.PLAYLISTS.tableName;
    public static final Uri CONTENT_URI = VideoCacheContentProvider$Contract.PLAYLISTS.contentUri;
    public static final String CONTENT_TYPE = VideoCacheContentProvider$Contract.PLAYLISTS.mimeTypeForMany;
    public static final String CONTENT_ITEM_TYPE = VideoCacheContentProvider$Contract.PLAYLISTS.mimeTypeForOne;
}
