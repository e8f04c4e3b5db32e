/*
 * The save button of the editor dialog. It reads the current name and location fields and passes
 * them to the callback, which either adds or updates a bookmark.
 */
package com.b.bookmarks;

import android.content.DialogInterface;

class SaveEditorClickListener implements DialogInterface.OnClickListener {
    final EditCallback callback;
    final BookmarkListActivity activity;
    final BookmarkEditorView editor;

    SaveEditorClickListener(BookmarkListActivity activity, EditCallback callback, BookmarkEditorView editor) {
        this.activity = activity;
        this.callback = callback;
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onSave(editor.getName(), editor.getLocation());
    }
}
