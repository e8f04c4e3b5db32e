/*
 * Hands the app a Resources subclass whose getString(int) returns fixed values for
 * StringIds.flurry_api_key and StringIds.adticker_id and defers to the base resources for every
 * other id.
 */
package testsupport;

import android.content.res.Resources;

import com.melvinor.ids.StringIds;

import info.solrizo.vid.android.VidApplication;

/** The app as built with two of the ad ids that it ships empty: a Flurry key and a ticker slot. */
public class AdIdsApplication extends VidApplication {
    /**
     * Public so tests can check that the app passed this exact slot to its ad client.
     */
    public static final String TICKER_SLOT = "slot-7";
    private Resources tuned;

    @Override
    public Resources getResources() {
        // Built once and reused, so every caller gets the same object; only getString(int) is
        // overridden, so getText or getString with format arguments still return the base values.
        if (tuned == null) {
            Resources base = super.getResources();
            tuned = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == StringIds.flurry_api_key ? "flurry-key"
                            : id == StringIds.adticker_id ? TICKER_SLOT : super.getString(id);
                }
            };
        }
        return tuned;
    }
}
