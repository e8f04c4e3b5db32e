package info.solrizo.vid.android;

/**
 * The page's links to download.
 */
public class LinksActivity extends com.app.settings.LinkListActivity {
}
