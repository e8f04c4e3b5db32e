package info.solrizo.vid.android;

/**
 * The launcher's splash screen.
 */
public class SplashActivity extends com.app.settings.SplashActivity {
}
