/*
 * Looks up chooser items, either as a list by category or singly by id.
 */
package com.app.settings.points;

import java.util.List;

public interface ItemManager {
    List getItems(String category);

    Item getItem(String id);
}
