/*
 * Adds a bookmark when the editor dialog is saved. It puts the name and URL into the activity's
 * store, then refreshes the whole list.
 */
package com.b.bookmarks;

class AddBookmarkCallback implements EditCallback {
    final BookmarkListActivity activity;

    AddBookmarkCallback(BookmarkListActivity activity) {
        this.activity = activity;
    }

    public void onSave(String name, String url) {
        activity.getBookmarkStore().addBookmark(name, url);
        activity.bookmarkStoreDidChange();
    }
}
