/*
 * Shared constants for the playlist code: the thumbnail cache directory name, the mobile watch
 * page address, an image cache size, and nested groups of intent action strings and preference
 * keys.
 */
package app.playlist;

public class Constants {

    public static final String THUMBNAIL_CACHE_DIR = "thumbnail";

	/** Youtube player of small screen device */
    public static final String YOUTUBE_PAGE_URL = "http://m.youtube.com/watch";

    public static int IMAGE_CACHE_SIZE = 10000000;

    /**
     * Action strings that all share the "playmusic.action." prefix.
     */
    public static class Actions {
        public static final String ACTION_ADD_DOWNLOAD_VIDEO = "playmusic.action.ADD_DOWNLOAD_VIDEO";
        public static final String ACTION_CACHE = "playmusic.action.CACHE";
        public static final String ACTION_PLAYLIST = "playmusic.action.PLAYLIST";
        public static final String ACTION_PLAY_HISTORY = "playmusic.action.PLAY_HISTORY";
        public static final String ACTION_RANKING = "playmusic.action.RANKING";
        public static final String ACTION_SEARCH = "playmusic.action.SEARCH";
    }

    /**
     * Key names under which preference values are stored and read back.
     */
    public static class Preferences {

        public static final String KEY_VIDEO_CACHE_BADGE_COUNT = "videoCacheBadgeCount";

        public static final String KEY_VIDEO_CACHE_LOCKED = "videoCacheLocked";

        public static final String KEY_VIDEO_CACHE_CONFIRM_NEVER_SHOWN =  "videoCacheConfirmNeverShown";
    }

}
