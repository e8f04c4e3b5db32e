/*
 * Read-only title and URL of a bookmark, as the list shows it.
 */
package com.b.bookmarks;

public interface Bookmark {
    public String getTitle();

    public String getUrl();
}
