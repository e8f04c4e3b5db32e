/*
 * Robolectric tests drive the playlist screens as a user would: they open the browser activity,
 * click its title-bar button, and turn each started intent into a set-up activity with build.
 * Helpers put playable videos into playlists, open a row's popup menu and pick playlist entries.
 * After each click the main looper is idled so that posted work and list refreshes finish before
 * any assertion. The tests cover listing and adding playlists, playing from the third video of a
 * playlist through the bound player service and its notification, and select mode with Copy and
 * Move between playlists.
 */
package app.playlist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.MediaPlayerService;
import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.util.PlaylistUtil;

import com.actionbarsherlock.view.MenuItem;
import com.melvinor.ids.IdResources;

import info.solrizo.vid.android.AppStart;
import info.solrizo.vid.android.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.LocalSites;
import testsupport.PlayableVideos;

@RunWith(RobolectricTestRunner.class)
public class PlaylistScreensTest {
    /**
     * The application is the context for every store write and the shadow through which popup
     * windows and service binding are reached.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The intent must be explicit: its component's class name is loaded by reflection and run
     * through the full lifecycle with setup, and a null component ends in a NullPointerException.
     */
    private static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** The playlists screen, opened as the browser's title bar opens it. */
    private static ListView openPlaylists() throws Exception {
        Activity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        browser.findViewById(IdResources.titlebarPlay).performClick();
        Activity playlists = build(shadowOf(browser).getNextStartedActivity()).get();
        // Idling after creation lets the playlists list fill before the ListView is handed back.
        ShadowLooper.idleMainLooper();
        return (ListView) playlists.findViewById(IdResources.listview);
    }

    /** Picks an item of the row's popup menu, as a tap on it does. */
    private void pickFromRowMenu(View row, int itemId) {
        row.findViewById(IdResources.button_menu).performClick();
        ShadowLooper.idleMainLooper();
        // The popup's content view is searched for its list, because the list may sit inside other
        // view groups.
        ListView menu = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == itemId) {
                // getChildAt(i) pairs position i with the i-th shown child, so the wanted item
                // must be on screen without scrolling.
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /**
     * Depth-first search that returns the first ListView found in pre-order, or null if there is
     * none; a view that is not a group gets no loop passes.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * A playable video file in the store, added to the default playlist (as a download is) and then
     * to the given one, so that its member ids differ from its video ids.
     */
    private void addVideo(long playlistId, String title) throws Exception {
        long[] video = {PlayableVideos.add(app, title)};
        // The same one-element id array goes to both calls, so the default playlist's row for the
        // video exists before the given playlist's row.
        PlaylistUtil.addVideos(app, PlaylistUtil.getDefaultPlaylistId(app), video);
        PlaylistUtil.addVideos(app, playlistId, video);
    }

    @Test
    public void thePlaylistsScreenListsTheStoresPlaylistsAndANewOneAppears() throws Exception {
        // With Default, this gives two rows, and visibleTexts reads each row's title, count and
        // menu label in order.
        PlaylistUtil.create(app, "Trips");
        final ListView list = openPlaylists();
        assertEquals(Arrays.asList("Default", "0 videos", "Menu", "Trips", "0 videos", "Menu"),
                AppStart.visibleTexts(list));

        // menu_add is clicked in the activity's options menu, which should open the name dialog
        // read below.
        shadowOf((Activity) list.getContext()).clickMenuItem(IdResources.menu_add);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(IdResources.edit_playlist_name)).setText("Holidays");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until a third row appears instead of assuming that a single idle is enough for the
        // insert to reach the list.
        LocalSites.idleUntil(() -> list.getCount() == 3);
        // The new playlist appears at index 2, after Default and Trips.
        assertEquals("Holidays", ((TextView) list.getChildAt(2).findViewById(IdResources.text_title)).getText().toString());
    }

    @Test
    public void playOnTheThirdVideoStartsThePlayerThereAndNextMovesOn() throws Exception {
        long trips = PlaylistUtil.create(app, "Trips");
        for (String title : new String[] {"a", "b", "c", "d"}) {
            addVideo(trips, title);
        }
        // the host runs the player service that the player binds to
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Binding to the player service returns this instance's binder, so the notification
        // checked below is the one the player itself posts.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.onBind(new Intent()));

        ListView playlists = openPlaylists();
        // Position 0 is Default, so position 1 opens Trips.
        playlists.performItemClick(playlists.getChildAt(1), 1, playlists.getItemIdAtPosition(1));
        Activity videos = build(shadowOf((Activity) playlists.getContext()).getNextStartedActivity()).get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) videos.findViewById(IdResources.listview);
        // Row 2 is the third video added, "c".
        pickFromRowMenu(list.getChildAt(2), IdResources.menu_play);

        ActivityController<? extends Activity> player = build(shadowOf(videos).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        TextView playing = (TextView) player.get().findViewById(IdResources.text_title);
        assertEquals("c", playing.getText().toString());
        // The foreground notification carries the video title as its title and the playlist name
        // as its text.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("c", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Trips", shown.extras.getString(Notification.EXTRA_TEXT));

        player.get().findViewById(IdResources.button_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("d", playing.getText().toString());

        // turning the device keeps the video playing and the playlist shown
        Configuration turned = new Configuration(player.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change can recreate the activity, so views are looked up again through
        // player.get() instead of reusing playing.
        player.configurationChange(turned);
        ShadowLooper.idleMainLooper();
        assertEquals("d", ((TextView) player.get().findViewById(IdResources.text_title)).getText().toString());
        // 4 is the number of videos added to Trips, so the player still shows the whole playlist.
        assertEquals(4, ((ListView) player.get().findViewById(IdResources.listview)).getCount());

        // the notification reopens the player on the playing video
        Activity reopened = build(shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent)
                .getSavedIntent()).get();
        ShadowLooper.idleMainLooper();
        assertEquals("d", ((TextView) reopened.findViewById(IdResources.text_title)).getText().toString());

        // a row of the player's list plays that video
        ListView queue = (ListView) reopened.findViewById(IdResources.listview);
        // Row 0 of the queue is "a", so playback jumps back from "d".
        queue.performItemClick(queue.getChildAt(0), 0, queue.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        assertEquals("a", ((TextView) reopened.findViewById(IdResources.text_title)).getText().toString());
    }

    /** Picks the named playlist in the playlist chooser that Copy and Move open. */
    private static void choosePlaylist(String name) {
        // Idles first so the chooser dialog opened by the preceding click is showing.
        ShadowLooper.idleMainLooper();
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            // The first visible text of a chooser row is the playlist name.
            if (name.equals(AppStart.visibleTexts(choices.getChildAt(i)).get(0))) {
                choices.performItemClick(choices.getChildAt(i), i, choices.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no playlist " + name);
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    public void aSelectModeAfterACopyStartsWithNothingCheckedAndMovesOnlyTheChosenRow() throws Exception {
        long trips = PlaylistUtil.create(app, "Trips");
        for (String title : new String[] {"a", "b", "c"}) {
            addVideo(trips, title);
        }
        // Other is created after the videos, so it holds none of them.
        PlaylistUtil.create(app, "Other");
        ListView playlists = openPlaylists();
        playlists.performItemClick(playlists.getChildAt(1), 1, playlists.getItemIdAtPosition(1));
        Activity videos = build(shadowOf((Activity) playlists.getContext()).getNextStartedActivity()).get();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) videos.findViewById(IdResources.listview);

        shadowOf(videos).clickMenuItem(IdResources.menu_multi_edit_mode);
        // Checks rows "a" and "b" in select mode.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Copy leaves both videos in Trips, so the list keeps three rows.
        videos.findViewById(IdResources.menu_copy).performClick();
        choosePlaylist("Other");

        // Select mode is entered a second time; the assertion after it requires that the earlier
        // checks were cleared.
        shadowOf(videos).clickMenuItem(IdResources.menu_multi_edit_mode);
        assertEquals(0, list.getCheckedItemCount());
        // Only row "c" is checked, so Move should take just that video out of Trips.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        videos.findViewById(IdResources.menu_move).performClick();
        choosePlaylist("Other");
        // After the move, Trips should shrink from three rows to two.
        LocalSites.idleUntil(() -> list.getCount() == 2);
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(
                AppStart.visibleTexts(list.getChildAt(0)).get(0), AppStart.visibleTexts(list.getChildAt(1)).get(0)));
    }
}
