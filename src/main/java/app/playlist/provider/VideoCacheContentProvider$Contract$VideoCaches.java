package app.playlist.provider;

import android.net.Uri;

/**
 * Constants for video_caches, taken from the VIDEO_CACHES contract. Status runs 0 to 4 as the
 * cache progresses. Each error code is 400 plus the step that failed, for example 402 for step 2,
 * adding to the queue.
 */
public class VideoCacheContentProvider$Contract$VideoCaches implements VideoCacheContentProvider$Contract$VideoCachesColumns {
    public static final String TABLE_NAME = VideoCacheContentProvider$Contract.VIDEO_CACHES.tableName;
    public static final Uri CONTENT_URI = VideoCacheContentProvider$Contract.VIDEO_CACHES.contentUri;
    public static final String CONTENT_TYPE = VideoCacheContentProvider$Contract.VIDEO_CACHES.mimeTypeForMany;
    public static final String CONTENT_ITEM_TYPE = VideoCacheContentProvider$Contract.VIDEO_CACHES.mimeTypeForOne;
    /**
     * 初期状態
     */
    public static final int STATUS_DEFAULT = 0;
    /**
     * 動画情報取得中
     */
    public static final int STATUS_GET_VIDEO_URL = 1;
    /**
     * キューに追加中
     */
    public static final int STATUS_ADD_QUEUE = 2;
    /**
     * ダウンロード中
     */
    public static final int STATUS_DOWNLOAD = 3;
    /**
     * ダウンロード完了
     */
    public static final int STATUS_COMPLETED = 4;
    /**
     * 動画情報取得エラー
     */
    public static final int STATUS_ERROR_GET_VIDEO_URL = 401;
    /**
     * キューに追加エラー
     */
    public static final int STATUS_ERROR_ADD_QUEUE = 402;
    /**
     * ダウンロードエラー
     */
    public static final int STATUS_ERROR_DOWNLOAD = 403;
}
