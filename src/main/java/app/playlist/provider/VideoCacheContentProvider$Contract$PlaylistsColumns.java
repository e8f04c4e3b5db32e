package app.playlist.provider;

/**
 * プレイリスト
 */
public interface VideoCacheContentProvider$Contract$PlaylistsColumns {
    /**
     * NAME, VIDEO_COUNT and THUMBNAIL_URI also appear in playlists_members queries as playlist_*
     * aliases.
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
     * プレイリスト名
     */
    String NAME = "name";
    /**
     * プレイリスト中の動画の数
     */
    String VIDEO_COUNT = "video_count";
    /**
     * Thumbnail URI
     */
    String THUMBNAIL_URI = "thumbnail_uri";
}
