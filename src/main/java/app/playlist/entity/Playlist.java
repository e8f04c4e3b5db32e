/*
 * Maps one row of the playlists table to a plain object, reading each column by name so the
 * cursor's column order does not matter.
 */
package app.playlist.entity;

import android.database.Cursor;

public class Playlist {
    public int videoCount;
    public long id;
    public String name;
    public String thumbnailUri;

    /**
     * The cursor must already be positioned on a row whose projection includes all four columns
     * read here.
     */
    public static Playlist createFromCursor(Cursor c) {
        Playlist playlist = new Playlist();
        playlist.id = c.getLong(c.getColumnIndex("_id"));
        playlist.name = c.getString(c.getColumnIndex("name"));
        playlist.videoCount = c.getInt(c.getColumnIndex("video_count"));
        playlist.thumbnailUri = c.getString(c.getColumnIndex("thumbnail_uri"));
        return playlist;
    }

    @Override
    public String toString() {
        return name;
    }
}
