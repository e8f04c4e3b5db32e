/*
 * Fills the item catalog with the point rules: one "mclip.disad" group of four periods from the
 * local store, plus single items for app launch and bonuses from the points and shared stores. The
 * point amounts come from the constants at the bottom.
 */
package com.app.settings.points;

import android.content.Context;

import com.melvinor.ids.StringIds;

public class ProductsProvider implements PointsTransactionCallback {
    private ProductsProvider() {
    }

    public ProductsProvider(final Context context) {
        this.context = context;
    }

    @Override
    public void run(com.quanenix.sdk.inventory.catalog.items.ItemManager manager, PointStorageProvider storageProvider) {
        // Each addPeriod and done pair adds a period: 30 days for 30 points, 90 for 80, 180 for
        // 150 and 365 for 250. A year bought at once therefore costs 250 points, against 360 for
        // twelve 1m periods.
        manager.add(storageProvider
                .getLocalStore()
                .newGroup("mclip.disad")
                .addPeriod("1m")
                .days(30).points(DISPLAY_AD_1M)
                .title(StringIds.iab_item_disad_1m).done().addPeriod("3m")
                .days(90).points(DISPLAY_AD_3M).title(
                        StringIds.iab_item_disad_3m).done().addPeriod("6m")
                .days(180).points(DISPLAY_AD_6M).title(
                        StringIds.iab_item_disad_6m).done().addPeriod("1y")
                .days(365).points(DISPLAY_AD_1Y).title(
                        StringIds.iab_item_disad_1y).done()
                .build());

        // Launch item: LAUNCH_APP points with quantity REQUIRED_LAUNCHES, both 1.
        manager.add(storageProvider.getPointsStore()
                .newItem("mclip.launch")
                .points(LAUNCH_APP)
                .quantity(REQUIRED_LAUNCHES).build());

        // One-off bonuses go to the shared store: 10 points for install and 5 each for the twitter
        // and facebook items.
        manager.add(storageProvider.getSharedStore()
                .newItem("mclip.innate")
                .points(INSTALL_BONUS).build());
        manager.add(storageProvider.getSharedStore()
                .newItem("gen.bonus.twitter")
                .points(TWITTER_BONUS).build());
        manager.add(storageProvider.getSharedStore()
                .newItem("gen.bonus.facebook")
                .points(FACEBOOK_BONUS).build());

        // A watched video ad is a points store bonus without a period, so it is granted every time.
        manager.add(storageProvider.getPointsStore()
                .newItem("gen.bonus.videoad")
                .points(VIDEO_AD_BONUS).build());
    }

    private Context context;

    private static final int DISPLAY_AD_1M = 30;
    private static final int DISPLAY_AD_3M = 80;
    private static final int DISPLAY_AD_6M = 150;
    private static final int DISPLAY_AD_1Y = 250;
    private static final int INSTALL_BONUS = 10;
    private static final int TWITTER_BONUS = 5;
    private static final int FACEBOOK_BONUS = 5;
    private static final int VIDEO_AD_BONUS = 5;
    private static final int LAUNCH_APP = 1;
    private static final int REQUIRED_LAUNCHES = 1;
}
