package app.playlist.provider;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Each constant defines one table. The lowercased name is the table name and URI path, and the
 * ordinal sets the matcher codes. Reordering constants changes every code.
 */
public enum VideoCacheContentProvider$Contract {
    VIDEO_CACHES(VideoCacheContentProvider$Contract$VideoCachesColumns._ID
            , VideoCacheContentProvider$Contract$VideoCachesColumns.CREATED
            , VideoCacheContentProvider$Contract$VideoCachesColumns.UPDATED
            , VideoCacheContentProvider$Contract$VideoCachesColumns.VIDEO_ID
            , VideoCacheContentProvider$Contract$VideoCachesColumns.QUALITY
            , VideoCacheContentProvider$Contract$VideoCachesColumns.SOURCE_URI
            , VideoCacheContentProvider$Contract$VideoCachesColumns.DESTINATION_URI
            , VideoCacheContentProvider$Contract$VideoCachesColumns.REQUEST_ID
            , VideoCacheContentProvider$Contract$VideoCachesColumns.STATUS
    ),
    PLAYLISTS(VideoCacheContentProvider$Contract$PlaylistsColumns._ID
            , VideoCacheContentProvider$Contract$PlaylistsColumns.CREATED
            , VideoCacheContentProvider$Contract$PlaylistsColumns.UPDATED
            , VideoCacheContentProvider$Contract$PlaylistsColumns.NAME
            , VideoCacheContentProvider$Contract$PlaylistsColumns.VIDEO_COUNT
            , VideoCacheContentProvider$Contract$PlaylistsColumns.THUMBNAIL_URI
    ),
    PLAYLISTS_MEMBERS(VideoCacheContentProvider$Contract$PlaylistsMembersColumns._ID
            , VideoCacheContentProvider$Contract$PlaylistsMembersColumns.PLAYLIST_ID
            , VideoCacheContentProvider$Contract$PlaylistsMembersColumns.VIDEO_CACHE_ID
            , VideoCacheContentProvider$Contract$PlaylistsMembersColumns.PLAY_ORDER
    ),
    VIDEOS(VideoCacheContentProvider$Contract$VideosColumns._ID
            , VideoCacheContentProvider$Contract$VideosColumns.UID
            , VideoCacheContentProvider$Contract$VideosColumns.PUBLISHED
            , VideoCacheContentProvider$Contract$VideosColumns.UPDATED
            , VideoCacheContentProvider$Contract$VideosColumns.TITLE
            , VideoCacheContentProvider$Contract$VideosColumns.SUMMARY
            , VideoCacheContentProvider$Contract$VideosColumns.AUTHOR_NAME
            , VideoCacheContentProvider$Contract$VideosColumns.VIEW_COUNT
            , VideoCacheContentProvider$Contract$VideosColumns.FAVORITE_COUNT
            , VideoCacheContentProvider$Contract$VideosColumns.RATE_ALLOWED
            , VideoCacheContentProvider$Contract$VideosColumns.NUM_LIKES
            , VideoCacheContentProvider$Contract$VideosColumns.NUM_DISLIKES
            , VideoCacheContentProvider$Contract$VideosColumns.THUMBNAIL_URI
            , VideoCacheContentProvider$Contract$VideosColumns.DURATION
            , VideoCacheContentProvider$Contract$VideosColumns.RELATED_LINK_URL
            , VideoCacheContentProvider$Contract$VideosColumns.UPLOADER_LINK_URL
            , VideoCacheContentProvider$Contract$VideosColumns.UPLOADER_VIDEO_LINK_URL
    ),
    PLAY_HISTORIES(VideoCacheContentProvider$Contract$PlayHistoriesColumns._ID
            , VideoCacheContentProvider$Contract$PlayHistoriesColumns.CREATED
            , VideoCacheContentProvider$Contract$PlayHistoriesColumns.UPDATED
            , VideoCacheContentProvider$Contract$PlayHistoriesColumns.VIDEO_ID
            , VideoCacheContentProvider$Contract$PlayHistoriesColumns.PLAY_COUNT
    ),
    ;
    /**
     * A raw List holding each table's column name strings as given to the constructor.
     */
    @SuppressWarnings("rawtypes")
    public final List columns;
    final String tableName;
    public final Uri contentUri;
    /** テーブル内全データの場合のUriMatcher に登録したコード */
    final int allCode;
    /** テーブル内単一の場合のUriMatcher に登録したコード */
    final int byIdCode;
    /** テーブル内単一の場合のMIMEタイプ */
    public final String mimeTypeForOne;
    /** テーブル内全データの場合のMIMEタイプ */
    public final String mimeTypeForMany;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private VideoCacheContentProvider$Contract(String... columns) {
        this.tableName = name().toLowerCase(Locale.ENGLISH);
        // Codes are ordinal × 10: VIDEO_CACHES 0/1, PLAYLISTS 10/11, through PLAY_HISTORIES 40/41.
        // None equals NO_MATCH (-1).
        this.allCode = ordinal() * 10;
        this.byIdCode = ordinal() * 10 + 1;
        // Built with the AUTHORITY constant rather than getAuthority(context). The provider passes
        // it through getContentUri before notifying.
        this.contentUri = Uri.parse("content://" + VideoCacheContentProvider.AUTHORITY + "/" + tableName);
        // Example: vnd.android.cursor.item/vnd.playmusic.playlists for one row.
        this.mimeTypeForOne = "vnd.android.cursor.item/vnd." + "playmusic" + "." + tableName;
        this.mimeTypeForMany = "vnd.android.cursor.dir/vnd." + "playmusic" + "." + tableName;
        // Arrays.asList wraps the varargs array, and the unmodifiable view blocks changes through
        // columns.
        this.columns = Collections.unmodifiableList(Arrays.asList(columns));
    }
}
