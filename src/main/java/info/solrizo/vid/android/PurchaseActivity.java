package info.solrizo.vid.android;

/**
 * Buying points.
 */
public class PurchaseActivity extends com.app.settings.PurchaseActivity {
}
