/*
 * The confirm button of the delete dialog. It removes the captured bookmark from the store, then
 * refreshes the whole list because later rows move up.
 */
package com.b.bookmarks;

import android.content.DialogInterface;

class DeleteBookmarkClickListener implements DialogInterface.OnClickListener {
    final BookmarkListActivity activity;
    final Bookmark bookmark;

    DeleteBookmarkClickListener(BookmarkListActivity activity, Bookmark bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.getBookmarkStore().removeBookmark(this.bookmark);
        activity.bookmarkStoreDidChange();
    }
}
