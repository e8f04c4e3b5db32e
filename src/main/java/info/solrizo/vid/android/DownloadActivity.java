package info.solrizo.vid.android;

/**
 * The download list.
 */
public class DownloadActivity extends com.app.settings.DownloadViewActivity {
}
