/*
 * A mutable bookmark record with a fixed uuid and an editable title and URL. It converts to and
 * from the JSON objects that FileBookmarkStore keeps in its file.
 */
package com.b.bookmarks;

import org.json.JSONException;
import org.json.JSONObject;

class BookmarkEntry implements Bookmark {
    private String uuid;
    private String title;
    private String url;

    BookmarkEntry(String uuid, String title, String url) {
        this.uuid = uuid;
        this.title = title;
        this.url = url;
    }

    /**
     * All three keys must be present; otherwise getString throws JSONException, which aborts the
     * whole load.
     */
    static BookmarkEntry fromJson(JSONObject obj) throws JSONException {
        return new BookmarkEntry(obj.getString("uuid"), obj.getString("title"), obj
                .getString("url"));
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the same three keys that fromJson reads, so a saved entry reads back unchanged.
     */
    void writeJson(JSONObject out) throws JSONException {
        out.put("uuid", getUuid());
        out.put("title", getTitle());
        out.put("url", getUrl());
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUuid() {
        return this.uuid;
    }
}
