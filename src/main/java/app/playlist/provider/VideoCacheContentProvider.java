/*
 * Exposes one SQLite database through Android's ContentProvider interface, holding video caches,
 * playlists, playlist members, videos and play histories, with the table chosen by a URI's first
 * path segment. Each public operation first calls checkUri against a UriMatcher filled in
 * onCreate. For a trailing numeric id, appendSelection and appendSelectionArgs add an _id
 * condition and its argument to the caller's selection. Insert notifies observers of the new row
 * URI. Delete and update go through notifyChange, which also notifies the playlist-member and
 * play-history URIs that depend on the changed tables. The nested Contract enum derives each
 * table's name, matcher codes, content URI and MIME types from its constant name and ordinal.
 */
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class VideoCacheContentProvider extends ContentProvider {
    private static final String TAG = VideoCacheContentProvider.class.getSimpleName();

    /**
     * Static, so every provider instance in the process shares it. It stays empty until onCreate
     * runs setupUriMatcher. Any URI it does not know yields NO_MATCH (-1), which no Contract code
     * equals.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Database file name handed to VideoCacheOpenHelper; changing it points the provider at a
     * different file.
     */
    private static final String SQLITE_FILENAME = "playmusic.sqlite";
    /**
     * Used only when Contract builds each contentUri. It differs from the package-based authority
     * registered in the matcher, so such URIs must pass through getContentUri before they match
     * here.
     */
    public static final String AUTHORITY = "authority.dummy";
    /**
     * Created in onCreate; query, insert, delete and update all open their database through it.
     */
    private VideoCacheOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new VideoCacheOpenHelper(getContext(), SQLITE_FILENAME, null);
        // The matcher is filled here rather than in a static block because its authority comes
        // from the package name, which needs a Context.
        setupUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Rejects unregistered URIs before the path is read, so the first segment below is always
        // one of the five registered table names.
        checkUri(uri);
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getReadableDatabase();
        // The first segment names the table, e.g. video_caches for .../video_caches/3; a second
        // segment, when present, is the row id.
        final String tableName = uri.getPathSegments().get(0);
        final Cursor cursor;
        // playlist_id 指定時はプレイリストの動画を再生順で返す
        if (Contract.VIDEO_CACHES.tableName.endsWith(tableName)
            && uri.getQueryParameter("playlist_id") != null) {
            // Because checkUri has limited the segment to the registered table names, only
            // video_caches passes the endsWith test. This join returns playlists_member_id,
            // play_order and every video_caches column for one playlist. The caller's projection,
            // selection, arguments and sort order are not applied in this branch.
            final String query = "SELECT playlists_members._id AS playlists_member_id, playlists_members.play_order, video_caches.* FROM playlists_members INNER JOIN video_caches ON playlists_members.video_cache_id = video_caches._id WHERE playlists_members.playlist_id = ? ORDER BY playlists_members.play_order;";
            // The playlist id is bound as a parameter rather than spliced into the SQL text.
            final String[] args = new String[] {
                uri.getQueryParameter("playlist_id"),
            };
            cursor = sqLiteDatabase.rawQuery(query, args);
        } else if (Contract.Playlists.Members.TABLE_NAME.equals(tableName)) {
            // Wraps the member join in a subquery aliased back to playlists_members. The caller's
            // projection, selection and sort order can then name the video_cache_* and playlist_*
            // aliases as if they were plain columns. INNER JOIN drops members whose video cache or
            // playlist row is absent.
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
            // Here a /# id in the URI is added to the selection, as in delete and update.
            selection = appendSelection(uri, selection);
            selectionArgs = appendSelectionArgs(uri, selectionArgs);
            // Serves the remaining tables, and video_caches without playlist_id. A single-segment
            // URI leaves the caller's selection and arguments unchanged.
            cursor = sqLiteDatabase.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Ties the cursor to the requested URI so the notifications sent by insert, delete and
        // update can mark it stale.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Codes are unique per constant: ordinal × 10 for a whole table and ordinal × 10 + 1 for
        // one row. For example, PLAYLISTS (ordinal 1) gives 10 and 11, so at most one branch can
        // match.
        final int match = sUriMatcher.match(uri);
        final Contract[] contracts = Contract.values();
        for (int i = 0, len = contracts.length; i < len; i++) {
            final Contract contract = contracts[i];
            if (match == contract.allCode) {
                return contract.mimeTypeForMany;
            } else if (match == contract.byIdCode) {
                return contract.mimeTypeForOne;
            }
        }
        // Reached for NO_MATCH, which includes URIs under any other authority.
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        // insertOrThrow raises SQLException on failure instead of returning -1, so newUri is
        // always built from a real row id.
        final long rowId = sqLiteDatabase.insertOrThrow(tableName, null, values);
        // Appends the new id to the request URI, e.g. .../playlists becomes .../playlists/12.
        // Query accepts that URI and turns the id into _id = 12.
        final Uri newUri = ContentUris.withAppendedId(uri, rowId);
        // Only the new row URI is notified here; the dependent-table notifications in notifyChange
        // are not sent for inserts.
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        // For a row URI such as .../videos/5, the delete is restricted to _id = 5, combined with
        // any caller selection.
        selection = appendSelection(uri, selection);
        selectionArgs = appendSelectionArgs(uri, selectionArgs);
        final int affectedRowCount =
                sqLiteDatabase.delete(tableName, selection, selectionArgs);
        // Sent whatever the count, including when no row was deleted.
        notifyChange(uri);
        return affectedRowCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);

        final SQLiteDatabase sqLiteDatabase = mOpenHelper.getWritableDatabase();
        final String tableName = uri.getPathSegments().get(0);
        // Same id handling as delete, so .../playlists/4 updates only row 4.
        selection = appendSelection(uri, selection);
        selectionArgs = appendSelectionArgs(uri, selectionArgs);
        final int affectedRowCount =
                sqLiteDatabase.update(tableName, values, selection, selectionArgs);

        notifyChange(uri);

        return affectedRowCount;
    }

    public static Uri getContentUri(Context context, Uri originalUri) {
        return originalUri.buildUpon()
                .authority(getAuthority(context))
                .build();
    }

    private Uri getContentUri(Uri originalUri) {
        return getContentUri(getContext(), originalUri);
    }

    /**
     * Registers two patterns per Contract constant: the bare table name for all rows, and table/#
     * for one row.
     */
    private void setupUriMatcher() {
        final String authority = getAuthority(getContext());
        sUriMatcher.addURI(authority, Contract.VIDEO_CACHES.tableName, Contract.VIDEO_CACHES.allCode);
        // # matches only a numeric segment, so .../video_caches/abc yields NO_MATCH and checkUri
        // rejects it.
        sUriMatcher.addURI(authority, Contract.VIDEO_CACHES.tableName + "/#", Contract.VIDEO_CACHES.byIdCode);
        sUriMatcher.addURI(authority, Contract.PLAYLISTS.tableName, Contract.PLAYLISTS.allCode);
        sUriMatcher.addURI(authority, Contract.PLAYLISTS.tableName + "/#", Contract.PLAYLISTS.byIdCode);
        sUriMatcher.addURI(authority, Contract.PLAYLISTS_MEMBERS.tableName, Contract.PLAYLISTS_MEMBERS.allCode);
        sUriMatcher.addURI(authority, Contract.PLAYLISTS_MEMBERS.tableName + "/#", Contract.PLAYLISTS_MEMBERS.byIdCode);
        sUriMatcher.addURI(authority, Contract.PLAY_HISTORIES.tableName, Contract.PLAY_HISTORIES.allCode);
        sUriMatcher.addURI(authority, Contract.PLAY_HISTORIES.tableName + "/#", Contract.PLAY_HISTORIES.byIdCode);
        sUriMatcher.addURI(authority, Contract.VIDEOS.tableName, Contract.VIDEOS.allCode);
        sUriMatcher.addURI(authority, Contract.VIDEOS.tableName + "/#", Contract.VIDEOS.byIdCode);
    }

    private String getAuthority() {
        return getAuthority(getContext());
    }

    /**
     * Called by delete and update; insert sends its own single notification.
     */
    private void notifyChange(Uri uri) {
        // 結合して参照しているテーブルの変更も通知する
        final ContentResolver contentResolver = getContext().getContentResolver();
        contentResolver.notifyChange(uri, null);
        final String tableName = uri.getPathSegments().get(0);
        if (Contract.Videos.TABLE_NAME.equals(tableName) || Contract.VideoCaches.TABLE_NAME.equals(tableName)) {
            // Each extra URI goes through getContentUri so it carries the same package-based
            // authority that cursors from query are registered under.
            contentResolver.notifyChange(getContentUri(Contract.PlayHistories.CONTENT_URI), null);
        }
        if (Contract.Playlists.TABLE_NAME.equals(tableName)
                || Contract.VideoCaches.TABLE_NAME.equals(tableName)) {
            contentResolver.notifyChange(getContentUri(Contract.Playlists.Members.CONTENT_URI), null);
        }
    }

    /**
     * Performs the same lookup as getType but only checks membership: any registered pattern,
     * whole table or single row, passes.
     */
    private void checkUri(Uri uri) {
        final int match = sUriMatcher.match(uri);
        boolean valid = false;
        for (Contract contract : Contract.values()) {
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
     * Only a two-segment URI (table/#, as checkUri guarantees) changes the selection. The caller's
     * clause is parenthesised so an OR inside it cannot escape the id check. Null gives "_id = ?",
     * while "a = ? OR b = ?" gives "_id = ? AND (a = ? OR b = ?)".
     */
    private String appendSelection(Uri uri, String selection) {
        if (uri.getPathSegments().size() != 1) {
            // The _id name from VideoCachesColumns is the same string in every table's Columns
            // interface.
            selection = Contract.VideoCachesColumns._ID + " = ?"
                    + (selection == null ? "" : " AND (" + selection + ")");
        }
        return selection;
    }

    /**
     * Keeps argument order aligned with appendSelection: the id fills the leading ?, so it goes
     * first and the caller's arguments shift right. For example, playlists/7 with {"x"} yields
     * {"7", "x"}. A null or empty array becomes just the id.
     */
    private String[] appendSelectionArgs(Uri uri, String[] selectionArgs) {
        final List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 1) {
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
     * Appends .vccp to the package name, e.g. a.b becomes a.b.vccp. The matcher registers its
     * paths only under this authority.
     */
    public static String getAuthority(Context context) {
        final String packageName = context.getPackageName();
        return packageName + ".vccp";
    }

    /**
     * Each constant describes one table, and the constructor derives every field from the
     * constant's name and ordinal. Reordering constants therefore changes the matcher codes.
     * Renaming one changes its table name, content URI and MIME types.
     */
    public enum Contract {
        VIDEO_CACHES(Contract.VideoCachesColumns._ID
                , Contract.VideoCachesColumns.CREATED
                , Contract.VideoCachesColumns.UPDATED
                , Contract.VideoCachesColumns.VIDEO_ID
                , Contract.VideoCachesColumns.QUALITY
                , Contract.VideoCachesColumns.SOURCE_URI
                , Contract.VideoCachesColumns.DESTINATION_URI
                , Contract.VideoCachesColumns.REQUEST_ID
                , Contract.VideoCachesColumns.STATUS
        ),
        PLAYLISTS(Contract.PlaylistsColumns._ID
                , Contract.PlaylistsColumns.CREATED
                , Contract.PlaylistsColumns.UPDATED
                , Contract.PlaylistsColumns.NAME
                , Contract.PlaylistsColumns.VIDEO_COUNT
                , Contract.PlaylistsColumns.THUMBNAIL_URI
        ),
        PLAYLISTS_MEMBERS(Contract.PlaylistsMembersColumns._ID
                , Contract.PlaylistsMembersColumns.PLAYLIST_ID
                , Contract.PlaylistsMembersColumns.VIDEO_CACHE_ID
                , Contract.PlaylistsMembersColumns.PLAY_ORDER
        ),
        VIDEOS(Contract.VideosColumns._ID
                , Contract.VideosColumns.UID
                , Contract.VideosColumns.PUBLISHED
                , Contract.VideosColumns.UPDATED
                , Contract.VideosColumns.TITLE
                , Contract.VideosColumns.SUMMARY
                , Contract.VideosColumns.AUTHOR_NAME
                , Contract.VideosColumns.VIEW_COUNT
                , Contract.VideosColumns.FAVORITE_COUNT
                , Contract.VideosColumns.RATE_ALLOWED
                , Contract.VideosColumns.NUM_LIKES
                , Contract.VideosColumns.NUM_DISLIKES
                , Contract.VideosColumns.THUMBNAIL_URI
                , Contract.VideosColumns.DURATION
                , Contract.VideosColumns.RELATED_LINK_URL
                , Contract.VideosColumns.UPLOADER_LINK_URL
                , Contract.VideosColumns.UPLOADER_VIDEO_LINK_URL
        ),
        PLAY_HISTORIES(Contract.PlayHistoriesColumns._ID
                , Contract.PlayHistoriesColumns.CREATED
                , Contract.PlayHistoriesColumns.UPDATED
                , Contract.PlayHistoriesColumns.VIDEO_ID
                , Contract.PlayHistoriesColumns.PLAY_COUNT
        ),
        ;
        /**
         * Holds the column names passed to the constructor, as an unmodifiable list. These can be
         * only part of the matching Columns interface: VIDEO_CACHES lists nine of its constants
         * and leaves out title through thumbnail_uri.
         */
        @SuppressWarnings("rawtypes")
        public final List columns;
        /**
         * The lower-cased constant name, e.g. play_histories. It serves as both the SQL table name
         * and the URI path segment.
         */
        final String tableName;
        /**
         * Built on the AUTHORITY constant, not on the package-based authority; pass it through
         * getContentUri before using it with this provider.
         */
        public final Uri contentUri;
        /** テーブル内全データの場合のUriMatcher に登録したコード */
        final int allCode;
        /** テーブル内単一の場合のUriMatcher に登録したコード */
        final int byIdCode;
        /** テーブル内単一の場合のMIMEタイプ */
        public final String mimeTypeForOne;
        /** テーブル内全データの場合のMIMEタイプ */
        public final String mimeTypeForMany;

        @SuppressWarnings({ "rawtypes", "unchecked" })
        private Contract(String... columns) {
            this.tableName = name().toLowerCase(Locale.ENGLISH);
            // Spacing the codes by ten keeps each pair unique per constant, and both codes are at
            // least zero, so neither can equal NO_MATCH (-1).
            this.allCode = ordinal() * 10;
            this.byIdCode = ordinal() * 10 + 1;
            this.contentUri = Uri.parse("content://" + VideoCacheContentProvider.AUTHORITY + "/" + tableName);
            // Yields, e.g., vnd.android.cursor.item/vnd.playmusic.videos for one row; the dir form
            // below is returned for whole-table URIs.
            this.mimeTypeForOne = "vnd.android.cursor.item/vnd." + "playmusic" + "." + tableName;
            this.mimeTypeForMany = "vnd.android.cursor.dir/vnd." + "playmusic" + "." + tableName;
            this.columns = Collections.unmodifiableList(Arrays.asList(columns));
        }

        /**
         * 動画キャッシュ
         */
        public interface VideoCachesColumns {
            /**
             * Every table uses this same _id name, which lets appendSelection use one constant for
             * all of them.
             */
            String _ID = "_id";

            /**
             * 登録日時
             */
            String CREATED = "created";
            /**
             * 更新日時
             */
            String UPDATED = "updated";
            /**
             * 動画ID
             */
            String VIDEO_ID = "video_id";
            /**
             * 動画品質
             */
            String QUALITY = "quality";
            /**
             * 動画元のURI
             */
            String SOURCE_URI = "source_uri";
            /**
             * ダウンロード済みファイルのURI
             */
            String DESTINATION_URI = "destination_uri";
            /**
             * キューに登録したリクエストID
             */
            String REQUEST_ID = "request_id";
            /**
             * 状態
             */
            String STATUS = "status";
            /**
             * タイトル
             */
            String TITLE = "title";
            /**
             * 作者名
             */
            String AUTHOR_NAME = "author_name";
            /**
             * サイズ
             */
            String FILESIZE = "filesize";
            /**
             * 動画 横幅
             */
            String VIDEO_WIDTH = "video_width";
            /**
             * 動画 縦幅
             */
            String VIDEO_HEIGHT = "video_height";
            /**
             * 動画時間
             */
            String VIDEO_DURATION = "video_duration";
            /**
             * Thumbnail URI
             */
            String THUMBNAIL_URI = "thumbnail_uri";
        }

        /**
         * Gathers the video_caches table's name, URI and MIME types together with its column names
         * and status codes. Codes 0 to 4 mark steps in progress and 401 to 403 mark the matching
         * errors.
         */
        public static class VideoCaches implements Contract.VideoCachesColumns {
            public static final String TABLE_NAME = Contract.VIDEO_CACHES.tableName;
            public static final Uri CONTENT_URI = Contract.VIDEO_CACHES.contentUri;
            public static final String CONTENT_TYPE = Contract.VIDEO_CACHES.mimeTypeForMany;
            public static final String CONTENT_ITEM_TYPE = Contract.VIDEO_CACHES.mimeTypeForOne;
            /**
             * 初期状態
             */
            public static final int STATUS_DEFAULT = 0;
            /**
             * 動画情報取得中
             */
            public static final int STATUS_GET_VIDEO_URL = 1;
            /**
             * キューに追加中
             */
            public static final int STATUS_ADD_QUEUE = 2;
            /**
             * ダウンロード中
             */
            public static final int STATUS_DOWNLOAD = 3;
            /**
             * ダウンロード完了
             */
            public static final int STATUS_COMPLETED = 4;
            /**
             * 動画情報取得エラー
             */
            public static final int STATUS_ERROR_GET_VIDEO_URL = 401;
            /**
             * キューに追加エラー
             */
            public static final int STATUS_ERROR_ADD_QUEUE = 402;
            /**
             * ダウンロードエラー
             */
            public static final int STATUS_ERROR_DOWNLOAD = 403;
        }

        /**
         * プレイリスト
         */
        public interface PlaylistsColumns {
            String _ID = "_id";

            /**
             * 登録日時
             */
            String CREATED = "created";
            /**
             * 更新日時
             */
            String UPDATED = "updated";
            /**
             * プレイリスト名
             */
            String NAME = "name";
            /**
             * プレイリスト中の動画の数
             */
            String VIDEO_COUNT = "video_count";
            /**
             * Thumbnail URI
             */
            String THUMBNAIL_URI = "thumbnail_uri";
        }

        /**
         * Mirrors VideoCaches for the playlists table. The nested Members class holds the
         * playlists_members values, and query and notifyChange compare against Members.TABLE_NAME.
         */
        public static class Playlists implements Contract.PlaylistsColumns {
            public static final String TABLE_NAME = Contract.PLAYLISTS.tableName;
            public static final Uri CONTENT_URI = Contract.PLAYLISTS.contentUri;
            public static final String CONTENT_TYPE = Contract.PLAYLISTS.mimeTypeForMany;
            public static final String CONTENT_ITEM_TYPE = Contract.PLAYLISTS.mimeTypeForOne;

            public static class Members implements Contract.PlaylistsMembersColumns {
                public static final String TABLE_NAME = Contract.PLAYLISTS_MEMBERS.tableName;
                public static final Uri CONTENT_URI = Contract.PLAYLISTS_MEMBERS.contentUri;
                public static final String CONTENT_TYPE = Contract.PLAYLISTS_MEMBERS.mimeTypeForMany;
                public static final String CONTENT_ITEM_TYPE = Contract.PLAYLISTS_MEMBERS.mimeTypeForOne;
            }
        }

        /**
         * プレイリストのメンバー動画
         */
        public interface PlaylistsMembersColumns {
            String _ID = "_id";

            /**
             * プレイリストID
             */
            String PLAYLIST_ID = "playlist_id";
            /**
             * 動画ID
             */
            String VIDEO_ID = "video_id";
            /**
             * プレイリストにおける再生順
             */
            String PLAY_ORDER = "play_order";
            /**
             * The playlist_* names here, and the video_cache_* names from title to
             * destination_uri, are aliases built by the playlists_members subquery in query, not
             * stored columns.
             */
            String PLAYLIST_NAME = "playlist_name";
            String PLAYLIST_VIDEO_COUNT = "playlist_video_count";
            String PLAYLIST_THUMBNAIL_URI = "playlist_thumbnail_uri";
            /**
             * A stored column; both member queries join it to video_caches._id.
             */
            String VIDEO_CACHE_ID = "video_cache_id";
            String VIDEO_CACHE_TITLE = "video_cache_title";
            String VIDEO_CACHE_AUTHOR_NAME = "video_cache_author_name";
            String VIDEO_CACHE_FILESIZE = "video_cache_filesize";
            String VIDEO_CACHE_WIDTH = "video_cache_width";
            String VIDEO_CACHE_HEIGHT = "video_cache_height";
            String VIDEO_CACHE_DURATION = "video_cache_duration";
            String VIDEO_CACHE_THUMBNAIL_URI = "video_cache_thumbnail_uri";
            String VIDEO_CACHE_DESTINATION_URI = "video_cache_destination_uri";
            String VIDEO_CACHE_STATUS = "video_cache_status";
        }

        /**
         * 動画
         */
        public interface VideosColumns {
            String _ID = "_id";

            /**
             * 動画の一意なID
             */
            String UID = "uid";
            /**
             * 公開年月日
             */
            String PUBLISHED = "published";
            /**
             * 更新年月日
             */
            String UPDATED = "updated";
            /**
             * 動画タイトル
             */
            String TITLE = "title";
            /**
             * 動画概要
             */
            String SUMMARY = "summary";
            /**
             * 提供者名
             */
            String AUTHOR_NAME = "author_name";
            /**
             * 再生回数
             */
            String VIEW_COUNT = "view_count";
            /**
             * お気に入りへの登録数
             */
            String FAVORITE_COUNT = "favorite_count";
            /**
             * 評価を許可するかどうか
             */
            String RATE_ALLOWED = "rate_allowed";
            /**
             * 高評価数
             */
            String NUM_LIKES = "num_likes";
            /**
             * 低評価数
             */
            String NUM_DISLIKES = "num_dislikes";
            /**
             * Thumbnail URI
             */
            String THUMBNAIL_URI = "thumbnail_uri";
            /**
             * 動画時間
             */
            String DURATION = "duration";
            /**
             * 関連情報URL
             */
            String RELATED_LINK_URL = "related_link_url";
            /**
             * 投稿者ページのURL
             */
            String UPLOADER_LINK_URL = "uploader_link_url";
            /**
             * 動画再生URL
             */
            String UPLOADER_VIDEO_LINK_URL = "uploader_video_link_url";
        }

        /**
         * Its TABLE_NAME is one of the two names that make notifyChange also notify
         * play_histories.
         */
        public static class Videos implements Contract.VideosColumns {
            public static final String TABLE_NAME = Contract.VIDEOS.tableName;
            public static final Uri CONTENT_URI = Contract.VIDEOS.contentUri;
            public static final String CONTENT_TYPE = Contract.VIDEOS.mimeTypeForMany;
            public static final String CONTENT_ITEM_TYPE = Contract.VIDEOS.mimeTypeForOne;
        }

        /**
         * プレイ履歴
         */
        public interface PlayHistoriesColumns {
            String _ID = "_id";

            /**
             * 登録日時
             */
            String CREATED = "created";
            /**
             * 更新日時
             */
            String UPDATED = "updated";
            /**
             * 動画ID
             */
            String VIDEO_ID = "video_id";
            /**
             * 再生回数
             */
            String PLAY_COUNT = "play_count";
            /**
             * 動画の一意なID
             */
            String VIDEO_UID = "video_uid";
            /**
             * 公開年月日
             */
            String VIDEO_PUBLISHED = "video_published";
            /**
             * 更新年月日
             */
            String VIDEO_UPDATED = "video_updated";
            /**
             * 動画タイトル
             */
            String VIDEO_TITLE = "video_title";
            /**
             * 動画概要
             */
            String VIDEO_SUMMARY = "video_summary";
            /**
             * 提供者名
             */
            String VIDEO_AUTHOR_NAME = "video_author_name";
            /**
             * 再生回数
             */
            String VIDEO_VIEW_COUNT = "video_view_count";
            /**
             * お気に入りへの登録数
             */
            String VIDEO_FAVORITE_COUNT = "video_favorite_count";
            /**
             * 評価を許可するかどうか
             */
            String VIDEO_RATE_ALLOWED = "video_rate_allowed";
            /**
             * 高評価数
             */
            String VIDEO_NUM_LIKES = "video_num_likes";
            /**
             * 低評価数
             */
            String VIDEO_NUM_DISLIKES = "video_num_dislikes";
            /**
             * Thumbnail URI
             */
            String VIDEO_THUMBNAIL_URI = "video_thumbnail_uri";
            /**
             * 動画時間
             */
            String VIDEO_DURATION = "video_duration";
            /**
             * 関連情報URL
             */
            String VIDEO_RELATED_LINK_URL = "video_related_link_url";
            /**
             * 投稿者ページのURL
             */
            String VIDEO_UPLOADER_LINK_URL = "video_uploader_link_url";
            /**
             * 動画再生URL
             */
            String VIDEO_UPLOADER_VIDEO_LINK_URL = "video_uploader_video_link_url";
            /**
             * キャッシュ状態
             */
            String VIDEO_CACHE_STATUS = "video_cache_status";
        }

        /**
         * notifyChange targets its CONTENT_URI whenever videos or video_caches change through
         * delete or update.
         */
        public static class PlayHistories implements Contract.PlayHistoriesColumns {
            public static final String TABLE_NAME = Contract.PLAY_HISTORIES.tableName;
            public static final Uri CONTENT_URI = Contract.PLAY_HISTORIES.contentUri;
            public static final String CONTENT_TYPE = Contract.PLAY_HISTORIES.mimeTypeForMany;
            public static final String CONTENT_ITEM_TYPE = Contract.PLAY_HISTORIES.mimeTypeForOne;
        }
    }
}
