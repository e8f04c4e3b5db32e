/*
 * Static helpers that keep playlists and their member rows consistent in a content provider, and
 * that open the dialogs acting on them. Methods that change data write through the
 * ContentResolver, some of them as a single applyBatch. rebuildPlaylist then renumbers play_order
 * from 1 and rewrites the playlist's video_count, thumbnail_uri and updated columns. The default
 * playlist id is kept in default SharedPreferences as a string. canDeletePlaylist and remove use
 * it to keep that playlist from being deleted, and getPlaylistToAddDownloads returns it unless
 * adding downloads is turned off.
 */
package app.playlist.util;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import app.playlist.fragment.dialog.PlaylistRemoveDialogFragment;
import app.playlist.fragment.dialog.PlaylistRenameDialogFragment;
import app.playlist.fragment.dialog.PlaylistSelectDialogFragment;
import app.playlist.fragment.dialog.PlaylistVideoRemoveDialogFragment;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.provider.VideoCacheContentProvider.Contract.VideoCaches;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaylistUtil {

	private final static String TAG = PlaylistUtil.class.getSimpleName();

	/**
	 * Stored as a decimal string, not a long; getDefaultPlaylistId parses it and
	 * setDefaultPlaylistId writes it by string concatenation.
	 */
	private final static String PREF_KEY_DEFAULT_PLAYLIST_ID = "playlist.defaultPlaylistId";
	/**
	 * Read as a boolean that defaults to true, so downloads go to the default playlist until this
	 * is set to false.
	 */
	private final static String PREF_KEY_ADD_DOWNLOADS_TO_PLAYLIST = "playlist.addDownloadsToPlaylist";

	/**
	 * Deletes the given playlist rows and every member row that points at them, in one applyBatch.
	 * Null or empty input does nothing, and any batch failure is rethrown as a RuntimeException.
	 */
	public static void deleteWithMembers(final Context context,
			final long[] playlistIds) {
		if (playlistIds == null || playlistIds.length == 0) {
			return;
		}
		final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		// remove
		final Uri playlistsUri = VideoCacheContentProvider
				.getContentUri(context, Playlists.CONTENT_URI);

		// Builds one '?' placeholder per id so that both selections bind the ids as arguments; for
		// ids {3,7} the clause becomes _ID IN (?,?) with args {"3","7"}.
		final String[] playlistIdStr = new String[playlistIds.length];
		String[] playlistIdWhereIn = new String[playlistIds.length];
		for (int i = 0; i < playlistIds.length; i++) {
			playlistIdWhereIn[i] = "?";
			playlistIdStr[i] = String.valueOf(playlistIds[i]);
		}

		operations.add(ContentProviderOperation
				.newDelete(playlistsUri)
				.withSelection(
						BaseColumns._ID + " IN ("
								+ TextUtils.join(",", playlistIdWhereIn) + ")",
						playlistIdStr).build());

		// remove Members
		final Uri playlistsMembersUri = VideoCacheContentProvider.getContentUri(
				context, Members.CONTENT_URI);
		// Reuses the same placeholders and arguments against playlist_id, so the members are
		// deleted in the same batch as their playlists.
		operations.add(ContentProviderOperation
				.newDelete(playlistsMembersUri)
				.withSelection(
						"playlist_id" + " IN ("
								+ TextUtils.join(",", playlistIdWhereIn) + ")",
						playlistIdStr).build());

		try {
			final ContentResolver resolver = context.getContentResolver();
			resolver.applyBatch(
					VideoCacheContentProvider.getAuthority(context),
					operations);
		} catch (Exception e) {
			throw new RuntimeException("remove playlist failed", e);
		}
	}

	/**
	 * Appends the videos after the playlist's current highest play_order, using one insert call
	 * per video rather than a batch. It then updates the playlist's count and timestamp, and its
	 * thumbnail when the playlist had no members yet.
	 */
	public static void addVideos(final Context context,
			final long playlistId, final long[] videoCacheIds) {
		if (videoCacheIds == null || videoCacheIds.length == 0) {
			return;
		}
		// 現在の項目数
		final Uri playlistsMembersUri = VideoCacheContentProvider.getContentUri(
				context, Members.CONTENT_URI);
		// Asks for max(play_order) rather than a row count. For an empty playlist the aggregate is
		// a single NULL row, which the isNull check maps to 0.
		String[] select = new String[] { "max(" + "play_order" + ")" };
		final String where = "playlist_id" + " = ?";
		String[] params = new String[] { String.valueOf(playlistId) };
		Cursor cur = context.getContentResolver().query(playlistsMembersUri,
				select, where, params, null);
		cur.moveToFirst();
		int count = 0;
		count = cur.isNull(0) ? 0 : cur.getInt(0);
		cur.close();

		// add
		final ContentValues values = new ContentValues();
		for (int i = 0; i < videoCacheIds.length; i++) {
			final long videoCacheId = videoCacheIds[i];
			values.clear();
			values.put("playlist_id", playlistId);
			values.put("video_cache_id", videoCacheId);
			// Positions continue after the current maximum: with a max of 4 and three ids, the new
			// rows get 5, 6 and 7.
			values.put("play_order", count + i + 1);
			context.getContentResolver().insert(playlistsMembersUri, values);
		}
		// Cleared so that the same ContentValues carries only playlist columns into the update
		// below.
		values.clear();
		// サムネイル画像のURL
		if (count == 0) {
			// Only when the maximum was 0 does the first added video's thumbnail_uri become the
			// playlist thumbnail. If that video row is missing or has no thumbnail, the column is
			// left untouched.
			final Uri videoCachesUri = VideoCacheContentProvider
					.getContentUri(context, VideoCaches.CONTENT_URI);
			params = new String[] { String.valueOf(videoCacheIds[0]) };
			cur = context.getContentResolver().query(videoCachesUri,
					null, BaseColumns._ID + " = ?", params, null);
			String thumbnailUri = null;
			if (cur.moveToFirst()) {
				thumbnailUri = cur.getString(cur
						.getColumnIndex("thumbnail_uri"));
			}
			cur.close();
			if (thumbnailUri != null) {
				values.put("thumbnail_uri", thumbnailUri);
			}
		}

		// 件数更新
		values.put("video_count", count + videoCacheIds.length);

		// 更新日付
		values.put("updated", System.currentTimeMillis() / 1000);

		// video_count is written as the old maximum play_order plus the number of added ids, and
		// updated as epoch seconds. Both go to the playlist row selected by _ID, together with any
		// thumbnail.
		final Uri playlistsUri = VideoCacheContentProvider.getContentUri(
				context, Playlists.CONTENT_URI);
		context.getContentResolver().update(playlistsUri, values,
				BaseColumns._ID + " = ?",
				new String[] { String.valueOf(playlistId) });
	}

	/**
	 * プレイリストを削除できるかどうか確認する
	 */
	public static boolean canDeletePlaylist(final Context context,
			final long playlistId) {
		// Only the id equal to the stored default is refused. When no default is stored, the
		// default id is 0, so any nonzero id is deletable.
		boolean result = true;
		final long defaultId = getDefaultPlaylistId(context);
		if (defaultId == playlistId) {
			result = false;
		}
		return result;
	}

	/**
	 * Moves one member from fromOrder to toOrder by shifting the members around it, then calls
	 * rebuildPlaylist. Equal orders return at once, and an unknown memberId returns without
	 * changes.
	 */
	public static void changePlayOrder(final Context context,
			final long memberId, final int fromOrder, final int toOrder) {
		if (fromOrder == toOrder) {
			return;
		}
		final ContentResolver resolver = context.getContentResolver();
		final String[] selectionArgs = new String[] { String.valueOf(memberId) };
		// The member's playlist_id is looked up first, because the caller passes only the member
		// id.
		Cursor cursor = resolver
				.query(VideoCacheContentProvider.getContentUri(context,
						Members.CONTENT_URI), new String[] { "playlist_id" },
						BaseColumns._ID + " = ?", selectionArgs, null);

		long playlistId = 0;
		boolean found = false;
		try {
			if (cursor.moveToFirst()) {
				playlistId = cursor.getLong(cursor
						.getColumnIndex("playlist_id"));
				found = true;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (!found) {
			return;
		}
		// playlist_id の メンバーを取得
		final Uri uri = VideoCacheContentProvider
				.getContentUri(context, Members.CONTENT_URI);
		final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		// query Playlist Members
		cursor = resolver.query(
				uri,
				new String[] { BaseColumns._ID,
						"play_order" },
				"playlist_id" + " = ?",
				new String[] { String.valueOf(playlistId) },
				"play_order");
		try {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor
						.getColumnIndex(BaseColumns._ID));
				int order = cursor.getInt(cursor
						.getColumnIndex("play_order"));
				// The moved member takes toOrder directly. For example, moving from 4 to 2 in
				// orders 1..5 shifts rows 2, 3 and 5 to 3, 4 and 6, and the mover becomes 2, so
				// the order reads 1, mover, 3, 4, 6.
				if (id == memberId) {
					operations.add(ContentProviderOperation
							.newUpdate(
									ContentUris.withAppendedId(uri,
											id))
							.withValue("play_order", toOrder)
							.build());
				} else if (fromOrder > toOrder && order >= toOrder) {
					// fromOrder > toOrder の場合
					operations.add(ContentProviderOperation
							.newUpdate(
									ContentUris.withAppendedId(uri,
											id))
							.withValue("play_order", order + 1)
							.build());
				} else if (fromOrder < toOrder && order <= toOrder) {
					// Moving from 2 to 4 in orders 1..5 turns rows 1, 3 and 4 into 0, 2 and 3, and
					// the mover becomes 4. Relative order is kept, and the renumbering later
					// closes the gap left at 0.
					operations.add(ContentProviderOperation
							.newUpdate(
									ContentUris.withAppendedId(uri,
											id))
							.withValue("play_order", order - 1)
							.build());
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// All shifts are applied in one batch. A failure is rethrown as a RuntimeException, which
		// also skips the renumbering below.
		try {
			final ContentProviderResult[] result = resolver
					.applyBatch(
							VideoCacheContentProvider
									.getAuthority(context),
							operations);
			for (ContentProviderResult r : result) {
			}
		} catch (Exception e) {
			throw new RuntimeException(
					"changePlayOrder failed", e);
		}
		// ダンプ表示
		dumpPlaylist(context, playlistId);

		// Renumbering rewrites positions as 1..n in the order its query returns, which removes
		// values such as 0 or n+1 left by the shifts. It also refreshes the playlist's count and
		// thumbnail.
		rebuildPlaylist(context, playlistId);

		// ダンプ表示
		dumpPlaylist(context, playlistId);
	}

	/**
	 * プレイリストを作成する
	 */
	public static long create(final Context context, final String name) {
		// Inserts an empty playlist with created and updated set to epoch seconds, and returns the
		// new row id parsed from the inserted URI.
		final Uri uri = VideoCacheContentProvider.getContentUri(context,
				Playlists.CONTENT_URI);
		final ContentValues values = new ContentValues();
		values.put("created", System.currentTimeMillis() / 1000);
		values.put("updated", System.currentTimeMillis() / 1000);
		values.put("name", name);
		values.put("video_count", 0);
		final ContentResolver resolver = context.getContentResolver();
		return ContentUris.parseId(resolver.insert(uri, values));
	}


	/**
	 * Epoch seconds, the unit used for the created and updated columns.
	 */
	private static long currentTimeSec() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Collects the playlists that contain the video before deleting, because the member rows that
	 * carry playlist_id are gone afterwards. Each affected playlist is then rebuilt; a playlist
	 * that holds the video twice appears twice in the list and is rebuilt twice.
	 */
	public static void deleteFromAllPlaylists(final Context context,
			final long videoCacheId) {
		final String[] videoCacheIdStr = new String[] { String
				.valueOf(videoCacheId) };

		final Uri playlistsMembersUri = VideoCacheContentProvider.getContentUri(
				context, Members.CONTENT_URI);
		final ContentResolver resolver = context.getContentResolver();
		final Cursor cursor = resolver
				.query(playlistsMembersUri,
						null,
						"video_cache_id"
								+ " = ?",
						videoCacheIdStr, BaseColumns._ID);
		final List<Long> playlistIds = new ArrayList<Long>();
		try {
			while (cursor.moveToNext()) {
				long playlistId = cursor.getLong(cursor
						.getColumnIndex("playlist_id"));
				playlistIds.add(playlistId);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		resolver.delete(playlistsMembersUri,
				"video_cache_id"
						+ " = ?", videoCacheIdStr);

		for (long playlistId : playlistIds) {
			rebuildPlaylist(context, playlistId);
		}
	}

	/**
	 * Removes every member row for that video in that playlist, so duplicate entries go together,
	 * then renumbers the playlist.
	 */
	public static void deleteFromPlaylist(final Context context,
			final long playlistId, final long videoCacheId) {
		final String where = "video_cache_id"
				+ " = ? AND " + "playlist_id" + " = ?";
		final String[] args = new String[] {
				String.valueOf(videoCacheId),
				String.valueOf(playlistId) };

		final Uri uri = VideoCacheContentProvider.getContentUri(context,
				Members.CONTENT_URI);
		context.getContentResolver().delete(uri, where, args);

		rebuildPlaylist(context, playlistId);
	}

	/**
	 * Walks the playlist's members in play_order, reading each row's id, play_order (-1 when NULL)
	 * and video_cache_title.
	 */
	private static void dumpPlaylist(final Context context,
			final long playlistId) {
		final Cursor cursor = context.getContentResolver()
				.query(VideoCacheContentProvider.getContentUri(context,
						Members.CONTENT_URI), null, "playlist_id" + " = ?",
						new String[] { String.valueOf(playlistId) },
						"play_order");
		try {
			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
				long position = cursor.getInt(cursor
						.getColumnIndex("play_order"));
				if (cursor.isNull(cursor
						.getColumnIndex("play_order"))) {
					position = -1;
				}
				String title = cursor.getString(cursor
						.getColumnIndex("video_cache_title"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * A missing, empty or non-numeric preference yields 0.
	 */
	public static long getDefaultPlaylistId(final Context context) {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		final String playlistIdString = sp.getString(
				PREF_KEY_DEFAULT_PLAYLIST_ID, "");
		long playlistIdLong = 0;
		if (!TextUtils.isEmpty(playlistIdString)) {
			try {
				playlistIdLong = Long.parseLong(playlistIdString);
			} catch (NumberFormatException e) {
			}
		}
		return playlistIdLong;
	}

	/**
	 * ダウンロードした時にプレイリストに入れるか入れないかを取得する
	 */
	public static long getPlaylistToAddDownloads(final Context context) {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		final boolean addToPlaylist = sp.getBoolean(
				PREF_KEY_ADD_DOWNLOADS_TO_PLAYLIST, true);
		// Returns 0 when downloads should not be added. Otherwise it returns the stored default
		// id, which is itself 0 when none is set.
		if (!addToPlaylist) {
			return 0;
		}
		// デフォルトプレイリストを返す
		return getDefaultPlaylistId(context);
	}

	/**
	 * Maps member ids to their video_cache_id values in play_order. The array is sized from the
	 * cursor's row count, so member ids with no matching row are dropped rather than mapped to 0.
	 */
	private static long[] getVideoCacheIds(final Context context, final long[] memberIds) {
		final ContentResolver resolver = context.getContentResolver();
		final Uri uri = VideoCacheContentProvider.getContentUri(context,
				Members.CONTENT_URI);
		String[] selectionArgs = new String[memberIds.length];
		String[] selectionArgsPlaceholder = new String[selectionArgs.length];
		for (int i = 0; i < memberIds.length; i++) {
			selectionArgsPlaceholder[i] = "?";
			selectionArgs[i] = String.valueOf(memberIds[i]);
		}
		final Cursor cursor = resolver.query(
				uri,
				new String[] { "video_cache_id" },
				BaseColumns._ID + " IN ("
						+ TextUtils.join(",", selectionArgsPlaceholder) + ")",
				selectionArgs,
				"play_order");

		long[] videoCacheIds = null;

		try {
			videoCacheIds = new long[cursor.getCount()];
			int position = 0;
			while (cursor.moveToNext()) {
				long id = cursor
						.getLong(cursor
								.getColumnIndex("video_cache_id"));
				videoCacheIds[position++] = id;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return videoCacheIds;
	}

	/**
	 * Passes only video ids, with no action or member ids, unlike the copy and move popups.
	 */
	public static void openAddToPlaylistPopup(final FragmentManager fm,
			final long[] videoCacheIds) {
		final PlaylistSelectDialogFragment dialog = PlaylistSelectDialogFragment
				.newInstance(videoCacheIds);
		dialog.show(fm, "playlist");
	}

	/**
	 * ACTION_COPY is passed for copy, and openMovePopup passes ACTION_MOVE for move. Both give the
	 * dialog the members' video ids as well as the member ids.
	 */
	public static void openCopyPopup(final Context context,
			final FragmentManager fm, final long[] memberIds) {
		final PlaylistSelectDialogFragment dialog = PlaylistSelectDialogFragment
				.newInstance(PlaylistSelectDialogFragment.ACTION_COPY,
						getVideoCacheIds(context, memberIds), memberIds);
		dialog.show(fm, "playlist");
	}

	/**
	 * The caller owns the returned cursor and must close it. Its rows carry _ID and name, sorted
	 * by _ID.
	 */
	public static Cursor openCursorForPlaylistIdentifiersAndTitles(final Context context) {
		final Uri uri = VideoCacheContentProvider.getContentUri(context,
				Playlists.CONTENT_URI);
		final ContentResolver resolver = context.getContentResolver();
		return resolver.query(uri, new String[] { BaseColumns._ID,
				"name" }, null, null, BaseColumns._ID);
	}

	public static void openMovePopup(final Context context,
			final FragmentManager fm, final long[] memberIds) {
		final PlaylistSelectDialogFragment dialog = PlaylistSelectDialogFragment
				.newInstance(PlaylistSelectDialogFragment.ACTION_MOVE,
						getVideoCacheIds(context, memberIds), memberIds);
		dialog.show(fm, "playlist");
	}

	/**
	 * プレイリストから動画を削除するリスト選択ダイアログを開く
	 */
	public static void openRemoveFromPlaylistPopup(final Context context,
			final FragmentManager fm, final long[] memberIds) {
		final PlaylistVideoRemoveDialogFragment dialog = PlaylistVideoRemoveDialogFragment
				.newInstance(memberIds);
		dialog.show(fm, "playlist");
	}

	/**
	 * プレイリストを削除するリスト選択ダイアログを開く
	 * @param playlistIds 削除するプレイリストID
	 */
	public static void openRemovePopup(final Context context,
			final FragmentManager fm, final long[] playlistIds) {
		final PlaylistRemoveDialogFragment dialog = PlaylistRemoveDialogFragment
				.newInstance(playlistIds);
		dialog.show(fm, "playlist");
	}

	/**
	 * 名前変更ダイアログを開く
	 * @param playlistId 名前を変更するプレイリストID
	 */
	public static void openRenamePopup(final Context context,
			final FragmentManager fm,
			final long playlistId) {
		final PlaylistRenameDialogFragment dialog = PlaylistRenameDialogFragment
				.newInstance(playlistId);
		dialog.show(fm, "playlist");
	}

	/**
	 * Queries the video caches URI filtered by a playlist_id query parameter, and assigns
	 * positions 1..n in the order the cursor returns. The first row's thumbnail_uri, the row count
	 * and the current time are then written to the playlist. All of these writes go in one batch,
	 * and a failure is rethrown as a RuntimeException.
	 */
	public static void rebuildPlaylist(final Context context, final long playlistId) {
		final ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

		final Uri playlistMembersUri = VideoCacheContentProvider.getContentUri(
				context, VideoCaches.CONTENT_URI)
				.buildUpon()
				.appendQueryParameter("playlist_id",
						String.valueOf(playlistId))
				.build();
		String thumbnailUrl = null;
		int position = 0;
		Cursor cur = resolver.query(playlistMembersUri, null, null, null, null);
		try {
			final int count = cur.getCount();
			cur.moveToPosition(-1);
			while (cur.moveToNext()) {
				position++;
				int playOrder = cur.getInt(cur
						.getColumnIndex("play_order"));
				long playlistMemberId = cur.getLong(cur
						.getColumnIndex("playlists_member_id"));
				// Only rows whose stored order differs get an update. For example, stored orders
				// 1, 3, 4 become 1, 2, 3, so only the second and third rows are written.
				if (playOrder != position) {
					operations.add(ContentProviderOperation
							.newUpdate(
									ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(context, Members.CONTENT_URI), playlistMemberId))
							.withValue("play_order",
									position)
							.build());
				}

				// Taken from the first row. For an empty playlist it stays null, and putting null
				// clears the playlist's thumbnail column.
				if (position == 1) {
					thumbnailUrl = cur.getString(cur
							.getColumnIndex("thumbnail_uri"));
				}
			}
			ContentValues values = new ContentValues();
			values.put("updated", currentTimeSec());
			values.put("thumbnail_uri", thumbnailUrl);
			values.put("video_count", count);
			operations
					.add(ContentProviderOperation
							.newUpdate(
									ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(context, Playlists.CONTENT_URI), playlistId))
							.withValues(values)
							.build());
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		try {
			resolver.applyBatch(
					VideoCacheContentProvider.getAuthority(context),
					operations);
		} catch (Exception e) {
			throw new RuntimeException("rebuild playlist failed.", e);
		}
	}

	/**
	 * プレイリストを削除する
	 * @param playlistIds 削除するプレイリストのID
	 */
	public static void remove(final Context context, final long[] playlistIds) {
		// 削除できるか確認
		boolean hasProtectedPlaylist = false;
		// This first pass only checks whether any id is protected. In the usual case the caller's
		// array is passed on unchanged, with no copy.
		for (int i = 0; i < playlistIds.length; i++) {
			boolean canDelete = canDeletePlaylist(context, playlistIds[i]);
			if (canDelete == false) {
				hasProtectedPlaylist = true;
				break;
			}
		}
		long[] deletableIds = playlistIds;
		if (hasProtectedPlaylist) {
			// 削除してはいけないプレイリストがある場合
			// playlistIds を copy して、削除できないものは 0 にする
			deletableIds = Arrays.copyOf(playlistIds, playlistIds.length);
			for (int i = 0; i < deletableIds.length; i++) {
				boolean canDelete = canDeletePlaylist(context, deletableIds[i]);
				if (canDelete == false) {
					deletableIds[i] = 0L;
				}
			}
		}
		deleteWithMembers(context, deletableIds);
	}

	/**
	 * プレイリストから動画を削除する
	 * @param memberIds 削除するプレイリストメンバーのID
	 */
	public static void removeFromPlaylist(final Context context,
			final long[] memberIds) {
		final Uri playlistsMembersUri = VideoCacheContentProvider.getContentUri(
				context, Members.CONTENT_URI);

		String[] projection;
		projection = new String[] { "playlist_id" };

		// One placeholder per member id; the same where clause and arguments serve both the lookup
		// and the delete.
		final String[] memberIdArgs = new String[memberIds.length];
		String[] placeholders = new String[memberIds.length];

		for (int i = 0; i < memberIds.length; i++) {
			placeholders[i] = "?";
			memberIdArgs[i] = String.valueOf(memberIds[i]);
		}
		final String where = BaseColumns._ID
				+ " IN ("
				+ TextUtils.join(",", placeholders)
				+ ")";

		final ContentResolver resolver = context.getContentResolver();
		// Playlist ids are read before the delete, because the member rows that hold them are
		// removed. A playlist appears once per removed member and is rebuilt that many times.
		final Cursor cursor = resolver
				.query(playlistsMembersUri, projection, where, memberIdArgs,
						null);
		// プレイリストIDを記憶
		final List<Long> playlistIds = new ArrayList<Long>();
		try {
			while (cursor.moveToNext()) {
				long playlistId = cursor.getLong(cursor
						.getColumnIndex("playlist_id"));
				playlistIds.add(playlistId);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		resolver.delete(playlistsMembersUri, where, memberIdArgs);

		// 更新
		for (long playlistId : playlistIds) {
			rebuildPlaylist(context, playlistId);
		}
	}

	/**
	 * Updates the row addressed by the id appended to the URI, so no selection is passed; updated
	 * is set to epoch seconds.
	 */
	public static void rename(final Context context, final long playlistId, final String name) {
		final Uri uri = ContentUris.withAppendedId(VideoCacheContentProvider.getContentUri(context, Playlists.CONTENT_URI), playlistId);
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("updated", currentTimeSec());

		context.getContentResolver().update(uri, values, null, null);
	}

	/**
	 * デフォルトのプレイリストを変更する
	 */
	public static long setDefaultPlaylistId(final Context context,
			final long playlistId) {
		final SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// commit() writes synchronously. The id is stored as a string to match the parsing in
		// getDefaultPlaylistId, and the same id is returned.
		sp.edit()
				.putString(PREF_KEY_DEFAULT_PLAYLIST_ID, "" + playlistId)
				.commit();
		return playlistId;
	}

}
