package info.solrizo.vid.android;

/**
 * The top screen.
 */
public class SillyTopActivity extends com.app.settings.TopActivity {
}
