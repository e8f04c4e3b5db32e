package info.solrizo.vid.android;

/**
 * The settings.
 */
public class SettingActivity extends com.app.settings.SettingsActivity {
}
