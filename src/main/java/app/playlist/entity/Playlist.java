package app.playlist.entity;

import android.database.Cursor;

/**
 * Row of the playlists table, as read through the content provider.
 */
public class Playlist {
    public int videoCount;
    public long id;
    public String name;
    public String thumbnailUri;

    /**
     * Needs a cursor positioned on a row that includes all four columns read here. A missing
     * column gives index -1 and the read fails.
     */
    public static Playlist createFromCursor(Cursor c) {
        Playlist e = new Playlist();
        e.id = c.getLong(c.getColumnIndex("_id"));
        e.name = c.getString(c.getColumnIndex("name"));
        e.videoCount = c.getInt(c.getColumnIndex("video_count"));
        e.thumbnailUri = c.getString(c.getColumnIndex("thumbnail_uri"));
        return e;
    }

    @Override
    public String toString() {
        // The adapter and list views show the playlist by its name.
        return name;
    }
}
