package app.playlist.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.playlist.db.VideoCacheOpenHelper;

import java.util.List;

/**
 * Serves the playlist tables over content URIs. The first path segment is the table name, and an
 * optional second segment is a row _id.
 */
public class VideoCacheContentProvider extends ContentProvider {
    private static final String TAG = VideoCacheContentProvider.class.getSimpleName();

    /**
     * This is static, so every instance of this provider shares it. It is filled by
     * setupUriMatcher from onCreate.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String SQLITE_FILENAME = "playmusic.sqlite";
    /**
     * Only the contract contentUri values are built with this. The matcher registers
     * getAuthority(context), and getContentUri swaps that authority in.
     */
    public static final String AUTHORITY = "authority.dummy";
    private VideoCacheOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new VideoCacheOpenHelper(getContext(), SQLITE_FILENAME, null);
        // Must run before any call is served, since checkUri and getType rely on the codes
        // registered here.
        setupUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Throws for unregistered URIs before the first path segment is used as a table name in
        // SQL.
        checkUri(uri);
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getReadableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        final Cursor cursor;
        // playlist_id 指定時はプレイリストの動画を再生順で返す
        if (VideoCacheContentProvider$Contract.VIDEO_CACHES.tableName.endsWith(tableName)
            && uri.getQueryParameter("playlist_id") != null) {
            // Returns one row per membership in play_order, so a video listed twice appears twice.
            // The member _id is renamed so that _id holds the video cache's id. The projection,
            // selection and sortOrder arguments are not applied in this branch.
            final String query = "SELECT playlists_members._id AS playlists_member_id, playlists_members.play_order, video_caches.* FROM playlists_members INNER JOIN video_caches ON playlists_members.video_cache_id = video_caches._id WHERE playlists_members.playlist_id = ? ORDER BY playlists_members.play_order;";
            final String[] args = new String[] {
                uri.getQueryParameter("playlist_id"),
            };
            // playlist_id is bound as an argument rather than concatenated into the SQL.
            cursor = sqLiteDatabase.rawQuery(query, args);
        } else if (VideoCacheContentProvider$Contract$Playlists$Members.TABLE_NAME.equals(tableName)) {
            // The join is wrapped in a subquery aliased playlists_members, so caller selections
            // and sort orders can name member columns and the video_cache_* and playlist_* aliases
            // without prefixes. Inner joins drop members whose video cache or playlist row is
            // missing.
            final String query = "(" +
                    "SELECT playlists_members.*" +
                    ", video_caches.title AS video_cache_title" +
                    ", video_caches.author_name AS video_cache_author_name" +
                    ", video_caches.filesize AS video_cache_filesize" +
                    ", video_caches.video_width AS video_cache_width" +
                    ", video_caches.video_height AS video_cache_height" +
                    ", video_caches.video_duration AS video_cache_duration" +
                    ", video_caches.thumbnail_uri AS video_cache_thumbnail_uri" +
                    ", playlists.name AS playlist_name" +
                    ", video_caches.destination_uri AS video_cache_destination_uri" +
                    ", playlists.thumbnail_uri AS playlist_thumbnail_uri" +
                    ", playlists.video_count AS playlist_video_count" +
                    " FROM playlists_members" +
                    " INNER JOIN video_caches ON playlists_members.video_cache_id = video_caches._id" +
                    " INNER JOIN playlists ON playlists_members.playlist_id = playlists._id" +
                    ") playlists_members";
            sqLiteQueryBuilder.setTables(query);
            cursor = sqLiteQueryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            // Here a /# id in the URI is not added to the selection, unlike in delete and update.
            cursor = sqLiteDatabase.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // The cursor refreshes on changes under this URI. notifyChange also reaches
        // playlists_members and play_histories when joined tables change.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        final int match = sUriMatcher.match(uri);
        final VideoCacheContentProvider$Contract[] contracts = VideoCacheContentProvider$Contract.values();
        for (int i = 0, len = contracts.length; i < len; i++) {
            final VideoCacheContentProvider$Contract contract = contracts[i];
            // allCode yields the dir MIME type and byIdCode the item type. NO_MATCH (-1) equals
            // neither, so the loop falls through to the throw.
            if (match == contract.allCode) {
                return contract.mimeTypeForMany;
            } else if (match == contract.byIdCode) {
                return contract.mimeTypeForOne;
            }
        }
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        // insertOrThrow throws SQLException on failure instead of returning -1, so rowId is a real
        // row id.
        final long rowId = sqLiteDatabase.insertOrThrow(tableName, null, values);
        // For example, .../playlists with new row 7 becomes .../playlists/7, and only that row URI
        // is notified.
        final Uri newUri = ContentUris.withAppendedId(uri, rowId);
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        // The order matters: appendSelection puts "_id = ?" first, and appendSelectionArgs puts
        // the id first to match.
        selection = appendSelection(uri, selection);
        selectionArgs = appendSelectionArgs(uri, selectionArgs);
        final int affectedColumnCount =
                sqLiteDatabase.delete(tableName, selection, selectionArgs);
        notifyChange(uri);
        return affectedColumnCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        selection = appendSelection(uri, selection);
        selectionArgs = appendSelectionArgs(uri, selectionArgs);
        final int affectedColumnCount =
                sqLiteDatabase.update(tableName, values, selection, selectionArgs);

        notifyChange(uri);

        return affectedColumnCount;
    }

    /**
     * Keeps the path and query but replaces the authority with the package-based one, so a
     * contract CONTENT_URI matches the registered URIs.
     */
    public static Uri getContentUri(Context context, Uri originalUri) {
        return originalUri.buildUpon()
                .authority(getAuthority(context))
                .build();
    }

    private Uri getContentUri(Uri originalUri) {
        return getContentUri(getContext(), originalUri);
    }

    /**
     * Each table gets two entries: the bare name maps to allCode, and name/# maps to byIdCode. #
     * matches digits only, so video_caches/abc fails checkUri.
     */
    private void setupUriMatcher() {
        final String authority = getAuthority(getContext());
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.VIDEO_CACHES.tableName, VideoCacheContentProvider$Contract.VIDEO_CACHES.allCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.VIDEO_CACHES.tableName + "/#", VideoCacheContentProvider$Contract.VIDEO_CACHES.byIdCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAYLISTS.tableName, VideoCacheContentProvider$Contract.PLAYLISTS.allCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAYLISTS.tableName + "/#", VideoCacheContentProvider$Contract.PLAYLISTS.byIdCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.tableName, VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.allCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.tableName + "/#", VideoCacheContentProvider$Contract.PLAYLISTS_MEMBERS.byIdCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAY_HISTORIES.tableName, VideoCacheContentProvider$Contract.PLAY_HISTORIES.allCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.PLAY_HISTORIES.tableName + "/#", VideoCacheContentProvider$Contract.PLAY_HISTORIES.byIdCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.VIDEOS.tableName, VideoCacheContentProvider$Contract.VIDEOS.allCode);
        sUriMatcher.addURI(authority, VideoCacheContentProvider$Contract.VIDEOS.tableName + "/#", VideoCacheContentProvider$Contract.VIDEOS.byIdCode);
    }

    private String getAuthority() {
        return getAuthority(getContext());
    }

    /**
     * Notifies the changed URI, then the tables whose queries join the changed table.
     */
    private void notifyChange(Uri uri) {
        // 結合して参照しているテーブルの変更も通知する
        final ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(uri, null);
        final String tableName = uri.getPathSegments().get(0);
        // A change to videos or video_caches also notifies play_histories.
        if (VideoCacheContentProvider$Contract$Videos.TABLE_NAME.equals(tableName) || VideoCacheContentProvider$Contract$VideoCaches.TABLE_NAME.equals(tableName)) {
            contentResolver.notifyChange(getContentUri(VideoCacheContentProvider$Contract$PlayHistories.CONTENT_URI), null);
        }
        // The playlists_members query joins playlists and video_caches, so a change to either
        // notifies member cursors.
        if (VideoCacheContentProvider$Contract$Playlists.TABLE_NAME.equals(tableName)
                || VideoCacheContentProvider$Contract$VideoCaches.TABLE_NAME.equals(tableName)) {
            contentResolver.notifyChange(getContentUri(VideoCacheContentProvider$Contract$Playlists$Members.CONTENT_URI), null);
        }
    }

    /**
     * Every public data call runs this first. URIs that are not table or table/# throw
     * IllegalArgumentException.
     */
    private void checkUri(Uri uri) {
        final int match = sUriMatcher.match(uri);
        boolean valid = false;
        for (VideoCacheContentProvider$Contract contract : VideoCacheContentProvider$Contract.values()) {
            if (match == contract.allCode || match == contract.byIdCode) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            throw new IllegalArgumentException("unknown uri : " + uri);
        }
    }

    /**
     * Example: video_caches/5 with "status = ?" and ["4"] becomes "_id = ? AND (status = ?)" with
     * ["5", "4"]. A null selection becomes just "_id = ?".
     */
    private String appendSelection(Uri uri, String selection) {
        // A second segment means a by-id URI. checkUri admits only table/#, so that segment is
        // numeric.
        if (uri.getPathSegments().size() != 1) {
            selection = VideoCacheContentProvider$Contract$VideoCachesColumns._ID + " = ?"
                    + (selection == null ? "" : " AND (" + selection + ")");
        }
        return selection;
    }

    private String[] appendSelectionArgs(Uri uri, String[] selectionArgs) {
        final List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 1) {
            // Null or empty args are replaced by just the id.
            if (selectionArgs == null || selectionArgs.length == 0) {
                selectionArgs = new String[] { pathSegments.get(1) };
            } else {
                final String[] newSelectionArgs = new String[selectionArgs.length + 1];
                newSelectionArgs[0] = pathSegments.get(1);
                System.arraycopy(selectionArgs, 0, newSelectionArgs, 1, selectionArgs.length);
                selectionArgs = newSelectionArgs;
            }
        }
        return selectionArgs;
    }

    /**
     * Example: package app.playlist gives app.playlist.vccp. The matcher registers this value, and
     * getContentUri uses it.
     */
    public static String getAuthority(Context context) {
        final String packageName = context.getPackageName();
        final String authority = packageName + ".vccp";
        return authority;
    }
}
