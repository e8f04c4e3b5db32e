/*
 * The cancel button of the editor dialog. It does nothing, so closing the dialog discards the
 * typed values.
 */
package com.b.bookmarks;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BookmarkListActivity activity;

    CancelClickListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
