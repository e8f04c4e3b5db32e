package info.solrizo.vid.android;

/**
 * A web page of the app's own.
 */
public class SimpleWebViewActivity extends com.app.settings.WebViewActivity {
}
