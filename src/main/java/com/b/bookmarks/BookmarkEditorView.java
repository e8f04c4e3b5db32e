/*
 * Wraps an inflated editor layout and reads or writes its name and location text fields. The
 * fields are looked up by id on every call instead of being kept. The setters return this so they
 * can be chained, as launchBookmarkEditor does before it shows the dialog. The getters are read
 * later, when the dialog's save button fires.
 */
package com.b.bookmarks;

import android.view.View;
import android.widget.EditText;

public class BookmarkEditorView {
    private View view;
    private int nameFieldId;
    private int locationFieldId;

    public BookmarkEditorView(View view, int nameFieldId, int locationFieldId) {
        this.view = view;
        this.nameFieldId = nameFieldId;
        this.locationFieldId = locationFieldId;
    }

    public View getView() {
        return this.view;
    }

    public BookmarkEditorView setName(String name) {
        EditText nameEditText = getNameEditText();
        // A layout without this field is accepted; the value is simply not shown.
        if (nameEditText != null) {
            nameEditText.setText(name);
        }
        return this;
    }

    protected EditText getNameEditText() {
        return (EditText) this.view.findViewById(this.nameFieldId);
    }

    public BookmarkEditorView setLocation(String location) {
        EditText locationEditText = getLocationEditText();
        if (locationEditText != null) {
            locationEditText.setText(location);
        }
        return this;
    }

    protected EditText getLocationEditText() {
        return (EditText) this.view.findViewById(this.locationFieldId);
    }

    public String getName() {
        EditText nameEditText = getNameEditText();
        // Returns null, not an empty string, when the field is absent, so an EditCallback may
        // receive null.
        return nameEditText == null ? null : nameEditText.getText().toString();
    }

    public String getLocation() {
        EditText locationEditText = getLocationEditText();
        return locationEditText == null ? null : locationEditText.getText().toString();
    }
}
