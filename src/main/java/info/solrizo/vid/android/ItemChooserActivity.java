package info.solrizo.vid.android;

/**
 * Choosing an item to spend points on.
 */
public class ItemChooserActivity extends com.app.settings.points.ItemChooserActivity {
}
