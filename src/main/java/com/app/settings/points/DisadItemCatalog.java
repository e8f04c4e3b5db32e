/*
 * Registers one item group, "mclip.disad", in an ItemRegistry, with four periods built through the
 * BillingHelper obtained for the stored context.
 */
package com.app.settings.points;

import android.content.Context;

import com.melvinor.ids.StringIds;
import com.lib.common.inventory.BillingHelper;
import com.b.a.inventory.ItemRegistry;

public class DisadItemCatalog {
    private DisadItemCatalog() {
    }

    public DisadItemCatalog(final Context context) {
        this.context = context;
    }

    protected BillingHelper getBillingHelper() {
        return BillingHelper.getInstance(context);
    }

    /**
     * Each addPeriod opens a period and done closes it: 1m is 30 days for 10 points, 3m is 90 days
     * for 30, 6m is 180 for 50, and 1y is 365 for 100. So 1m and 3m both cost one point per three
     * days, and 6m and 1y cost less per day.
     */
    public void addProducts(ItemRegistry itemRegistry) {
        itemRegistry
                .add(getBillingHelper().newGroup("mclip.disad").addPeriod("1m")
                        .days(30).points(10)
                        .title(StringIds.iab_item_disad_1m).done().addPeriod("3m")
                        .days(90).points(30).title(
                                StringIds.iab_item_disad_3m).done().addPeriod("6m")
                        .days(180).points(50).title(
                                StringIds.iab_item_disad_6m).done().addPeriod("1y")
                        .days(365).points(100)
                        .title(StringIds.iab_item_disad_1y).done()
                        .build());
    }

    private Context context;
}
