/*
 * Points delegate that can also hand out the item manager used to list items.
 */
package com.app.settings.points;

public interface ItemChooserPresenter extends PointItemsDelegate {
    ItemManager getItemManager();
}
