package app.playlist.provider;

/**
 * 動画
 */
public interface VideoCacheContentProvider$Contract$VideosColumns {
    /**
     * Column names for videos, in the same order as the VIDEOS contract list. Several of these
     * reappear in play_histories with a video_ prefix.
     */
    String _ID = "_id";

    /**
     * 動画の一意なID
     */
    String UID = "uid";
    /**
     * 公開年月日
     */
    String PUBLISHED = "published";
    /**
     * 更新年月日
     */
    String UPDATED = "updated";
    /**
     * 動画タイトル
     */
    String TITLE = "title";
    /**
     * 動画概要
     */
    String SUMMARY = "summary";
    /**
     * 提供者名
     */
    String AUTHOR_NAME = "author_name";
    /**
     * 再生回数
     */
    String VIEW_COUNT = "view_count";
    /**
     * お気に入りへの登録数
     */
    String FAVORITE_COUNT = "favorite_count";
    /**
     * 評価を許可するかどうか
     */
    String RATE_ALLOWED = "rate_allowed";
    /**
     * 高評価数
     */
    String NUM_LIKES = "num_likes";
    /**
     * 低評価数
     */
    String NUM_DISLIKES = "num_dislikes";
    /**
     * Thumbnail URI
     */
    String THUMBNAIL_URI = "thumbnail_uri";
    /**
     * 動画時間
     */
    String DURATION = "duration";
    /**
     * 関連情報URL
     */
    String RELATED_LINK_URL = "related_link_url";
    /**
     * 投稿者ページのURL
     */
    String UPLOADER_LINK_URL = "uploader_link_url";
    /**
     * 動画再生URL
     */
    String UPLOADER_VIDEO_LINK_URL = "uploader_video_link_url";
}
