/*
 * Keeps bookmarks in memory as BookmarkEntry objects and stores them as one JSON document in a
 * private app file, named bookmarks.dat by default. load replaces the list with the file's
 * contents. When the file is missing or unreadable, load uses the entries queued by
 * importBookmarks instead and marks the list dirty so they get written; importBookmarks must run
 * before load for this to apply. Every change sets dirty, and save writes the whole list only when
 * dirty is set. update only accepts bookmarks created by this store.
 */
package com.b.bookmarks;

import android.content.Context;

import com.media.core.StreamUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FileBookmarkStore implements BookmarkStore {
    private Context context;
    private String fileName;
    /**
     * Entries in display order; an entry's position here is the list id the activity uses.
     */
    private ArrayList bookmarks = new ArrayList();
    /**
     * Defaults queued by importBookmarks; used only when load cannot read the file.
     */
    private ArrayList pendingImports = new ArrayList();
    private boolean dirty;

    private FileBookmarkStore() {
        this(null);
    }

    public FileBookmarkStore(Context context) {
        this(context, "bookmarks.dat");
    }

    public FileBookmarkStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * The same entry objects end up in both lists, so an edit to a restored bookmark is seen in
     * both.
     */
    private void restorePending() {
        this.bookmarks.clear();
        if (this.pendingImports != null) {
            this.bookmarks.addAll(this.pendingImports);
            this.dirty = true;
        }
    }

    private void readFile() throws JSONException {
        FileInputStream in;
        try {
            in = this.context.openFileInput(this.fileName);
        } catch (FileNotFoundException e) {
            // A missing file is not an error: the defaults are used and load returns normally.
            restorePending();
            return;
        }
        byte[] bytes = StreamUtils.readAll(in);
        // Bytes are decoded with the platform default charset, the same one getBytes uses in
        // writeFile.
        JSONTokener tokener = new JSONTokener(new String(bytes));
        // The document must be a JSON object. Any other top-level value fails this cast, and load
        // catches that like a parse error.
        JSONObject jsonObject = (JSONObject) tokener.nextValue();
        JSONArray data = jsonObject.getJSONArray("data");
        this.bookmarks.clear();
        for (int i = 0, len = data.length(); i < len; ++i) {
            // An entry with a missing key throws partway through the loop. load then replaces the
            // partly filled list with the defaults.
            this.bookmarks.add(BookmarkEntry.fromJson((JSONObject) data.get(i)));
        }
    }

    private void writeFile() throws IOException, JSONException {
        JSONArray data = new JSONArray();
        for (Iterator i = this.bookmarks.iterator(); i.hasNext();) {
            // Every entry is a BookmarkEntry, because both addBookmark and importBookmarks create
            // only that type.
            BookmarkEntry b = (BookmarkEntry) i.next();
            JSONObject obj = new JSONObject();
            try {
                b.writeJson(obj);
                data.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject root = new JSONObject();
        root.put("data", data);
        // readFile reads only the data array and does not look at this field.
        root.put("version", 1);
        String jsonText = root.toString();
        byte[] bytes = jsonText.getBytes();
        // Without an append flag, each save replaces the file's previous contents.
        FileOutputStream out = this.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
        try {
            out.write(bytes);
        } finally {
            // The stream is closed even if the write fails; the exception still reaches save.
            out.close();
        }
    }

    private String newUuid() {
        return UUID.randomUUID().toString();
    }

    @Override
    public int count() {
        return this.bookmarks.size();
    }

    @Override
    public Bookmark getAt(int ordinal) {
        // Throws IndexOutOfBoundsException for an ordinal outside 0 to count minus 1.
        return (Bookmark) this.bookmarks.get(ordinal);
    }

    @Override
    public Bookmark addBookmark(String title, String url) {
        String uuid = newUuid();
        BookmarkEntry b = new BookmarkEntry(uuid, title, url);
        this.bookmarks.add(b);
        this.dirty = true;
        return b;
    }

    @Override
    public void removeBookmark(Bookmark bookmark) {
        // BookmarkEntry does not override equals, so only the identical object is removed. dirty
        // is set even if nothing matched.
        this.bookmarks.remove(bookmark);
        this.dirty = true;
    }

    @Override
    public void updateBookmark(Bookmark bookmark, String title, String url) {
        // A Bookmark not created by this store fails this cast with ClassCastException.
        BookmarkEntry b = (BookmarkEntry) bookmark;
        b.setTitle(title);
        b.setUrl(url);
        this.dirty = true;
    }

    @Override
    public void importBookmarks(String[] titles, String[] urls) {
        // Titles and URLs are paired by index, so urls must be at least as long as titles. Each
        // call appends, so repeated calls queue copies with fresh uuids.
        for (int i = 0, len = titles.length; i < len; ++i) {
            String title = titles[i];
            String url = urls[i];
            String uuid = newUuid();
            BookmarkEntry b = new BookmarkEntry(uuid, title, url);
            this.pendingImports.add(b);
        }
    }

    @Override
    public int indexOf(Bookmark bookmark) {
        // Matches by object identity, as removeBookmark does; returns -1 if the bookmark is not in
        // the list.
        return this.bookmarks.indexOf(bookmark);
    }

    @Override
    public void load() throws BookmarkStoreException {
        try {
            readFile();
        } catch (Exception e) {
            // Any failure, including a bad cast, resets the list to the defaults before the
            // exception is rethrown. The store is therefore still usable after a failed load.
            restorePending();
            throw new BookmarkStoreException(e);
        }
    }

    @Override
    public void save() throws BookmarkStoreException {
        // Nothing is written until a change or a fallback load has set dirty.
        if (this.dirty) {
            try {
                writeFile();
            } catch (Exception e) {
                throw new BookmarkStoreException(e);
            }
        }
    }
}
