/*
 * Defines the SQLite schema for cached videos and playlists and creates it the first time the
 * database file is opened. onCreate builds three tables in order: video_caches, then the playlists
 * table, then the playlist membership table with its playlist_id index. Each create helper
 * assembles one statement string and runs it through execSql.
 */
package app.playlist.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;

public class VideoCacheOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = VideoCacheOpenHelper.class.getSimpleName();

    /**
     * Schema version handed to SQLiteOpenHelper, which compares it with the version stored in the
     * database file to decide whether onCreate or onUpgrade runs.
     */
    public static final int VERSION = 25;

    /**
     * name and factory go straight to SQLiteOpenHelper together with VERSION; no database is
     * opened until a readable or writable one is requested.
     */
    public VideoCacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, VERSION);
    }

    private static void createPlaylists(SQLiteDatabase db) {
        // created is required and updated is optional; video_count starts at 0 when no value is
        // given, and thumbnail_uri may be null.
        StringBuilder createSQL = new StringBuilder()
                .append("CREATE TABLE " + Playlists.TABLE_NAME)
                .append("(")
                .append("_id INTEGER PRIMARY KEY autoincrement, ")
                .append("created INTEGER NOT NULL, ")
                .append("updated INTEGER, ")
                .append("name TEXT NOT NULL, ")
                .append("video_count INTEGER NOT NULL DEFAULT 0, ")
                .append("thumbnail_uri TEXT ")
                .append(");");

        execSql(db, createSQL.toString());
    }

    private static void createPlaylistsMembers(SQLiteDatabase db) {
        // Each row places one cached video in one playlist at position play_order; both ids are
        // plain integers with no declared foreign key or uniqueness, so the same video can appear
        // in a playlist more than once.
        StringBuilder createMemberSQL = new StringBuilder()
                .append("CREATE TABLE " + Members.TABLE_NAME)
                .append("(")
                .append("_id INTEGER PRIMARY KEY autoincrement, ")
                .append("playlist_id INTEGER NOT NULL, ")
                .append("video_cache_id INTEGER NOT NULL, ")
                .append("play_order INTEGER NOT NULL")
                .append(");");

        execSql(db, createMemberSQL.toString());

        // Serves queries that filter members by playlist_id.
        StringBuilder createIndexSQL = new StringBuilder()
                .append("CREATE INDEX idx_playlist_id ON " + Members.TABLE_NAME + "(playlist_id)");

        execSql(db, createIndexSQL.toString());
    }

    private static void createVideoCaches(SQLiteDatabase db) {
        // destination_uri is the only required text column; size, dimensions and duration are
        // nullable integers.
        StringBuilder createSQL = new StringBuilder()
                .append("CREATE TABLE video_caches  ")
                .append("(")
                .append("_id INTEGER PRIMARY KEY autoincrement, ")
                .append("created INTEGER NOT NULL, ")
                .append("updated INTEGER, ")
                .append("source_uri TEXT, ")
                .append("destination_uri TEXT NOT NULL, ")
                .append("title TEXT, ")
                .append("thumbnail_uri TEXT, ")
                .append("author_name TEXT, ")
                .append("filesize INTEGER, ")
                .append("video_width INTEGER, ")
                .append("video_height INTEGER, ")
                .append("video_duration INTEGER ")
                .append(");");

        execSql(db, createSQL.toString());
    }

    /**
     * Every schema statement runs through here; execSQL throws SQLException on an invalid
     * statement, which aborts onCreate.
     */
    private static void execSql(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failure in any of these three
        // calls leaves no partial schema behind.
        createVideoCaches(db);
        createPlaylists(db);
        createPlaylistsMembers(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
