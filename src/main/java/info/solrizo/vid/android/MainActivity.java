package info.solrizo.vid.android;

/**
 * The main screen, the browser.
 */
public class MainActivity extends com.app.settings.BrowserActivity {
}
