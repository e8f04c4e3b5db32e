/*
 * Callback that receives the item a successful purchase or share applies to.
 */
package com.app.settings.points;

public interface ItemSelectionListener {
    void onItemSelected(Item item);
}
