/*
 * Drives the playlist content provider through PlaylistUtil and LocalVideoManager under
 * Robolectric and checks the rows it leaves. Each test registers the provider and creates the
 * default playlist first; the helpers read a playlist's members by play_order, a member's id by
 * position, and a playlist row. The first test covers editing and deleting playlists, the second
 * the import of a downloaded file and how the playlist screen shows it.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.provider.VideoCacheContentProvider.Contract.VideoCaches;
import app.playlist.util.LocalVideoManager;
import app.playlist.util.PlaylistUtil;
import app.playlist.widget.PlaylistVideoAdapter;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class PlaylistStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long defaultId;

    @Before
    public void openStore() {
        // Registers the provider under the app's authority so that the resolver calls in these
        // tests reach it.
        Robolectric.setupContentProvider(VideoCacheContentProvider.class,
                VideoCacheContentProvider.getAuthority(app));
        // as BaseApplication.onCreate does on first start
        defaultId = PlaylistUtil.setDefaultPlaylistId(app, PlaylistUtil.create(app, "Default"));
    }

    private Uri uri(Uri contractUri) {
        return VideoCacheContentProvider.getContentUri(app, contractUri);
    }

    /**
     * Inserts a video cache row and returns its id, parsed from the URI that the insert returns.
     * The thumbnail carries the title, so a playlist's thumbnail shows which member it was taken
     * from.
     */
    private long addVideo(String title) {
        ContentValues values = new ContentValues();
        values.put("created", 1);
        values.put("destination_uri", "file:///sdcard/Movies/" + title + ".mp4");
        values.put("title", title);
        values.put("thumbnail_uri", "x-thumbnail:///" + title);
        return ContentUris.parseId(app.getContentResolver().insert(uri(VideoCaches.CONTENT_URI), values));
    }

    /** Titles of the playlist's members in play order, checking that the orders run 1..n. */
    private List<String> titles(long playlistId) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(uri(Members.CONTENT_URI), null,
                "playlist_id = ?", new String[] {String.valueOf(playlistId)}, "play_order")) {
            while (c.moveToNext()) {
                // Fails when the play orders have a gap or a repeat, so every caller also checks
                // that the provider renumbered the members.
                assertEquals(c.getPosition() + 1, c.getInt(c.getColumnIndex("play_order")));
                titles.add(c.getString(c.getColumnIndex("video_cache_title")));
            }
        }
        return titles;
    }

    private long memberId(long playlistId, int playOrder) {
        try (Cursor c = app.getContentResolver().query(uri(Members.CONTENT_URI), null,
                "playlist_id = ? AND play_order = ?",
                new String[] {String.valueOf(playlistId), String.valueOf(playOrder)}, null)) {
            // Fails the test when no member has that order.
            assertTrue(c.moveToFirst());
            return c.getLong(c.getColumnIndex("_id"));
        }
    }

    private ContentValues playlistRow(long playlistId) {
        try (Cursor c = app.getContentResolver().query(uri(Playlists.CONTENT_URI), null,
                "_id = ?", new String[] {String.valueOf(playlistId)}, null)) {
            // Null means the playlist row is gone, which the test uses to confirm a deletion.
            if (!c.moveToFirst()) {
                return null;
            }
            ContentValues row = new ContentValues();
            android.database.DatabaseUtils.cursorRowToContentValues(c, row);
            return row;
        }
    }

    @Test
    public void playlistsAreCreatedRenamedReorderedAndRemovedButTheDefaultStays() {
        long trips = PlaylistUtil.create(app, "Trips");
        PlaylistUtil.rename(app, trips, "Holiday");
        assertEquals("Holiday", playlistRow(trips).getAsString("name"));

        // Two videos in one call and a third in another still number 1 to 3; the count follows the
        // members, and the thumbnail is the first member's, "a".
        PlaylistUtil.addVideos(app, trips, new long[] {addVideo("a"), addVideo("b")});
        long c = addVideo("c");
        PlaylistUtil.addVideos(app, trips, new long[] {c});
        assertEquals(List.of("a", "b", "c"), titles(trips));
        assertEquals(3, (int) playlistRow(trips).getAsInteger("video_count"));
        assertEquals("x-thumbnail:///a", playlistRow(trips).getAsString("thumbnail_uri"));

        // drag the last row to the top, then back down to the middle
        PlaylistUtil.changePlayOrder(app, memberId(trips, 3), 3, 1);
        // Moving c from 3 to 1 pushes a and b down one place; moving that member from 1 to 2 then
        // swaps it with a, giving a, c, b.
        assertEquals(List.of("c", "a", "b"), titles(trips));
        PlaylistUtil.changePlayOrder(app, memberId(trips, 1), 1, 2);
        assertEquals(List.of("a", "c", "b"), titles(trips));

        // copy one member into the default playlist, then take it out of this one
        PlaylistUtil.addVideos(app, defaultId, new long[] {c});
        // The same video is now a member of both playlists, and removing by member id takes out
        // only the trips row: the default playlist keeps c, and the trips orders close up to 1 and
        // 2.
        PlaylistUtil.removeFromPlaylist(app, new long[] {memberId(trips, 2)});
        assertEquals(List.of("a", "b"), titles(trips));
        assertEquals(2, (int) playlistRow(trips).getAsInteger("video_count"));
        assertEquals(List.of("c"), titles(defaultId));

        // The default playlist can't be deleted, and remove skips it even when its id is passed
        // along with another: trips and its members go, while the default keeps its name and its
        // member.
        assertFalse(PlaylistUtil.canDeletePlaylist(app, defaultId));
        PlaylistUtil.remove(app, new long[] {defaultId, trips});
        assertEquals(null, playlistRow(trips));
        assertEquals(List.of(), titles(trips));
        assertEquals("Default", playlistRow(defaultId).getAsString("name"));
        assertEquals(List.of("c"), titles(defaultId));
    }

    @Test
    public void aDownloadedVideoIsRegisteredIntoTheDefaultPlaylistWithItsSizeAndLength()
            throws Exception {
        // Writes 1536 × 1024 = 1572864 zero bytes, exactly 1.5 × 1048576, for the size checks
        // below.
        File file = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1536 * 1024]);
        }
        // Makes Robolectric's media player report a length of 125900 ms for this file, since the
        // file holds no real video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(125900, 0));
        // An array, so that the lambda can store the id its callback receives.
        final long[] imported = {0};
        // as the download service's import listener does once the file is saved
        LocalVideoManager.getInstance().newVideo(file, "video/mp4").title("Clip")
                .register(app, id -> {
                    PlaylistUtil.addVideos(app, PlaylistUtil.getPlaylistToAddDownloads(app),
                            new long[] {id});
                    imported[0] = id;
                });
        // Waits until the callback has stored an id; zero means it has not run yet.
        LocalSites.idleUntil(() -> imported[0] != 0);

        assertEquals(List.of("Clip"), titles(defaultId));
        try (Cursor c = app.getContentResolver().query(uri(VideoCaches.CONTENT_URI), null,
                "_id = ?", new String[] {String.valueOf(imported[0])}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1536 * 1024, c.getLong(c.getColumnIndex("filesize")));
            // The duration is stored in whole seconds, cut rather than rounded: 125900 ms gives
            // 125, not 126.
            assertEquals(125, c.getInt(c.getColumnIndex("video_duration")));
            assertEquals(Uri.fromFile(file).toString(),
                    c.getString(c.getColumnIndex("destination_uri")));
        }

        // the playlist screen's drag-sort list shows the member with its size and length
        DragSortListView list = (DragSortListView) LayoutInflater.from(app)
                .inflate(LayoutIds.playlist__fragment_playlist_video, null).findViewById(IdResources.listview);
        PlaylistVideoAdapter adapter = new PlaylistVideoAdapter(app, app.getContentResolver()
                .query(uri(Members.CONTENT_URI), null, "playlist_id = ?",
                        new String[] {String.valueOf(defaultId)}, "play_order"), null);
        list.setAdapter(adapter);
        // Builds the first row directly from the adapter, without laying out the list.
        View row = adapter.getView(0, null, list);
        assertEquals("Clip", text(row, IdResources.text_video_title));
        // The size shows as 1572864 / 1048576 = 1.5 MB with a trailing space, and 125 seconds
        // shows as minutes and seconds, 02:05.
        assertEquals("1.5 MB ", text(row, IdResources.text_cache_size));
        assertEquals("02:05", text(row, IdResources.text_duration));

        // with the setting off, downloads go to no playlist
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("playlist.addDownloadsToPlaylist", false).commit();
        // Zero means no playlist once the setting is off, even though a default playlist exists.
        assertEquals(0, PlaylistUtil.getPlaylistToAddDownloads(app));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
