package app.playlist.provider;

/**
 * プレイ履歴
 */
public interface VideoCacheContentProvider$Contract$PlayHistoriesColumns {
    /**
     * Column names for play_histories. The PLAY_HISTORIES contract lists only _ID, CREATED,
     * UPDATED, VIDEO_ID and PLAY_COUNT, so the VIDEO_* names here are not in that list. Every
     * change to videos or video_caches notifies observers of this table.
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
     * 再生回数
     */
    String PLAY_COUNT = "play_count";
    /**
     * 動画の一意なID
     */
    String VIDEO_UID = "video_uid";
    /**
     * 公開年月日
     */
    String VIDEO_PUBLISHED = "video_published";
    /**
     * 更新年月日
     */
    String VIDEO_UPDATED = "video_updated";
    /**
     * 動画タイトル
     */
    String VIDEO_TITLE = "video_title";
    /**
     * 動画概要
     */
    String VIDEO_SUMMARY = "video_summary";
    /**
     * 提供者名
     */
    String VIDEO_AUTHOR_NAME = "video_author_name";
    /**
     * 再生回数
     */
    String VIDEO_VIEW_COUNT = "video_view_count";
    /**
     * お気に入りへの登録数
     */
    String VIDEO_FAVORITE_COUNT = "video_favorite_count";
    /**
     * 評価を許可するかどうか
     */
    String VIDEO_RATE_ALLOWED = "video_rate_allowed";
    /**
     * 高評価数
     */
    String VIDEO_NUM_LIKES = "video_num_likes";
    /**
     * 低評価数
     */
    String VIDEO_NUM_DISLIKES = "video_num_dislikes";
    /**
     * Thumbnail URI
     */
    String VIDEO_THUMBNAIL_URI = "video_thumbnail_uri";
    /**
     * 動画時間
     */
    String VIDEO_DURATION = "video_duration";
    /**
     * 関連情報URL
     */
    String VIDEO_RELATED_LINK_URL = "video_related_link_url";
    /**
     * 投稿者ページのURL
     */
    String VIDEO_UPLOADER_LINK_URL = "video_uploader_link_url";
    /**
     * 動画再生URL
     */
    String VIDEO_UPLOADER_VIDEO_LINK_URL = "video_uploader_video_link_url";
    /**
     * キャッシュ状態
     */
    String VIDEO_CACHE_STATUS = "video_cache_status";
}
