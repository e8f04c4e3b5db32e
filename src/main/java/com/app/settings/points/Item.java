/*
 * Read-only view of a chooser item: display name, point cost and identifier.
 */
package com.app.settings.points;

public interface Item {
    String getName();

    int getPoints();

    String getId();
}
