/*
 * The cancel button of the delete confirmation. It does nothing, leaving the store and the list
 * unchanged.
 */
package com.b.bookmarks;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final BookmarkListActivity activity;

    CancelDeleteClickListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
