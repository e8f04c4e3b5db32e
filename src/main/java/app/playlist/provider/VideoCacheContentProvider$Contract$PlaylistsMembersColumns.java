package app.playlist.provider;

/**
 * プレイリストのメンバー動画
 */
public interface VideoCacheContentProvider$Contract$PlaylistsMembersColumns {
    String _ID = "_id";

    /**
     * プレイリストID
     */
    String PLAYLIST_ID = "playlist_id";
    /**
     * 動画ID
     */
    String VIDEO_ID = "video_id";
    /**
     * プレイリストにおける再生順
     */
    String PLAY_ORDER = "play_order";
    /**
     * These names from here on match the aliases produced by the provider's playlists_members
     * join. Renaming one means editing the alias in that query too.
     */
    String PLAYLIST_NAME = "playlist_name";
    String PLAYLIST_VIDEO_COUNT = "playlist_video_count";
    String PLATLIST_THUMBNAIL_URI = "playlist_thumbnail_uri";
    /**
     * This is a stored member column. The join matches it against video_caches._id.
     */
    String VIDEO_CACHE_ID = "video_cache_id";
    String VIDEO_CACHE_TITLE = "video_cache_title";
    String VIDEO_CACHE_AUTHOR_NAME = "video_cache_author_name";
    String VIDEO_CACHE_FILESIZE = "video_cache_filesize";
    String VIDEO_CACHE_WIDTH = "video_cache_width";
    String VIDEO_CACHE_HEIGHT = "video_cache_height";
    String VIDEO_CACHE_DURATION = "video_cache_duration";
    String VIDEO_CACHE_THUMBNAIL_URI = "video_cache_thumbnail_uri";
    String VIDEO_CACHE_DESTINATION_URI = "video_cache_destination_uri";
    String VIDEO_CACHE_STATUS = "video_cache_status";
}
