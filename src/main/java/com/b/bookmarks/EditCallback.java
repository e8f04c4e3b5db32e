/*
 * Receives the editor's name and location when the user presses save; either value may be null.
 */
package com.b.bookmarks;

interface EditCallback {
    public void onSave(String name, String location);
}
