package info.solrizo.vid.android;

/**
 * The bookmarks.
 */
public class BookmarksActivity extends com.app.settings.BookmarkActivity {
}
