/*
 * The title and URL pair for one displayed list row, either a bookmark or the current page.
 */
package com.b.bookmarks;

public interface BookmarkRow {
    public String getTitle();

    public String getUrl();
}
