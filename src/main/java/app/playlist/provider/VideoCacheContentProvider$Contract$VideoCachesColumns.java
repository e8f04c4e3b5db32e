package app.playlist.provider;

/**
 * 動画キャッシュ
 */
public interface VideoCacheContentProvider$Contract$VideoCachesColumns {
    /**
     * Column names for video_caches. The provider's by-id selection uses this _ID for every table,
     * which works because each table's _ID is also "_id". TITLE through THUMBNAIL_URI are read by
     * the playlists_members join as video_cache_* aliases.
     */
    String _ID = "_id";

    /**
     * 登録日時
     */
    String CREATED = "created";
    /**
     * 更新日時
     */
    String UPDATED = "updated";
    /**
     * 動画ID
     */
    String VIDEO_ID = "video_id";
    /**
     * 動画品質
     */
    String QUALITY = "quality";
    /**
     * 動画元のURI
     */
    String SOURCE_URI = "source_uri";
    /**
     * ダウンロード済みファイルのURI
     */
    String DESTINATION_URI = "destination_uri";
    /**
     * キューに登録したリクエストID
     */
    String REQUEST_ID = "request_id";
    /**
     * 状態
     */
    String STATUS = "status";
    /**
     * タイトル
     */
    String TITLE = "title";
    /**
     * 作者名
     */
    String AUTHOR_NAME = "author_name";
    /**
     * サイズ
     */
    String FILESIZE = "filesize";
    /**
     * 動画 横幅
     */
    String VIDEO_WIDTH = "video_width";
    /**
     * 動画 縦幅
     */
    String VIDEO_HEIGHT = "video_height";
    /**
     * 動画時間
     */
    String VIDEO_DURATION = "video_duration";
    /**
     * Thumbnail URI
     */
    String THUMBNAIL_URI = "thumbnail_uri";
}
