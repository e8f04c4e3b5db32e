package app.playlist.provider;

import android.net.Uri;

/**
 * Constants for playlists_members, taken from the PLAYLISTS_MEMBERS contract. Queries on this
 * table return the joined view built by the provider.
 */
public class VideoCacheContentProvider$Contract$Playlists$Members implements VideoCacheContentProvider$Contract$PlaylistsMembersColumns {
    public static final String TABLE_NAME = VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.tableName;
    public static final Uri CONTENT_URI = VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.contentUri;
    public static final String CONTENT_TYPE = VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.mimeTypeForMany;
    public static final String CONTENT_ITEM_TYPE = VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.mimeTypeForOne;
}
