/*
 * Saves edits to an existing bookmark. It updates the title and URL in the store, then redraws
 * only that bookmark's row, since its position does not change.
 */
package com.b.bookmarks;

class EditBookmarkCallback implements EditCallback {
    final BookmarkListActivity activity;
    final Bookmark bookmark;

    EditBookmarkCallback(BookmarkListActivity activity, Bookmark bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
    }

    public void onSave(String name, String url) {
        activity.getBookmarkStore().updateBookmark(this.bookmark, name, url);
        activity.bookmarkStoreDidChange(this.bookmark);
    }
}
