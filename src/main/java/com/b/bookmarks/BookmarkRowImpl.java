/*
 * A fixed title and URL holder that the adapter creates fresh for every row it returns or draws.
 */
package com.b.bookmarks;

class BookmarkRowImpl implements BookmarkRow {
    private String title;
    private String url;

    BookmarkRowImpl(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
