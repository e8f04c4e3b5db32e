/*
 * Exercises playlist playback through the service client. Setup seeds a four-video playlist a to
 * d, reads its members in play order into a PlaylistAccessorImpl, builds the service, registers
 * its binder with the application shadow, and connects a PlaybackServiceClient whose controller
 * the tests then drive. The nested Service subclass swaps in a minimal foreground notification
 * titled with the playing item's title, so tests can read that title from the notification's
 * extras. Reads go through playing(), which idles the main looper before mapping the controller's
 * position back to a title.
 */
package app.playlist.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.MediaController;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.util.PlaylistUtil;

import com.b.a.media.MediaPlaybackService;
import com.b.a.media.PlaybackController;
import com.b.a.media.PlaylistController;
import com.b.a.media.RepeatMode;
import com.b.a.playback.service.PlaybackServiceClient;
import com.b.a.playback.service.ServiceCallback;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.PlayableVideos;

@RunWith(RobolectricTestRunner.class)
public class PlaylistPlaybackTest {
    /** The player service, with a plain notification in place of the app's. */
    public static class Service extends MediaPlaybackService {
        /**
         * The notification is built on the "playback" channel. The cast assumes that the
         * playback's media info is a PlayerMediaInfo; any other type throws ClassCastException.
         */
        @Override
        protected Notification createNotificationToStartForegorund(Context context,
                PlaybackController playback) {
            return new Notification.Builder(context, "playback")
                    .setContentTitle(((PlayerMediaInfo) playback.getMediaInfo()).getTitle()).build();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The four fields below are set fresh by the setup method before every test.
     */
    private Service service;
    private PlaylistController player;
    private PlaylistAccessorImpl playlist;
    private PlaybackServiceClient client;

    @Before
    public void connectToTheService() throws Exception {
        // The provider must be registered under its authority before PlaylistUtil or the member
        // query can reach the store.
        Robolectric.setupContentProvider(VideoCacheContentProvider.class,
                VideoCacheContentProvider.getAuthority(app));
        long playlistId = PlaylistUtil.create(app, "Trips");
        for (String name : new String[] {"a", "b", "c", "d"}) {
            // Here videos go only into Trips, one addVideos call per video, so the play order
            // follows a, b, c, d.
            PlaylistUtil.addVideos(app, playlistId, new long[] {PlayableVideos.add(app, name)});
        }
        // read as the player screen reads it
        playlist = new PlaylistAccessorImpl(playlistId, "Trips", app.getContentResolver().query(
                VideoCacheContentProvider.getContentUri(app, Members.CONTENT_URI), null,
                "playlist_id = ?", new String[] {String.valueOf(playlistId)}, "play_order"));

        // Its binder is registered under Service's component, so the client's bind reaches this
        // very instance.
        service = Robolectric.buildService(Service.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Service.class),
                service.onBind(new Intent()));
        // A one-element array, because the anonymous callback can capture only effectively final
        // locals but has to report the connection.
        final boolean[] connected = {false};
        client = new PlaybackServiceClient(app, Service.class, new ServiceCallback() {
            public void onConnected() {
                connected[0] = true;
            }

            public void onDisconnected() {
            }
        });
        client.start();
        // The connection callback arrives through the main looper, so the looper is idled before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        // The controller is fetched only once the client reports that it is connected.
        player = client.getController();
    }

    private String playing() {
        shadowOf(Looper.getMainLooper()).idle();
        // The controller's position indexes the accessor, whose rows are in play_order, so 0 is
        // "a" and 3 is "d".
        return ((PlayerMediaInfo) playlist.getMediaInfo(player.getPosition())).getTitle();
    }

    @Test
    public void thePlayerStepsThroughThePlaylistAndHonoursRepeatAndShuffle() {
        // Starting at index 1 plays "b".
        player.playPlaylist(playlist, 1);
        assertEquals("b", playing());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("b", shown.extras.getString(Notification.EXTRA_TITLE));
        // the download-finished notification has id 1
        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());

        // a finished video makes way for the next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("c", playing());
        // previous returns true and steps back from c to b.
        assertTrue(player.previous());
        assertEquals("b", playing());

        // repeat off stops at either end, repeat all wraps around, repeat one stays
        assertTrue(player.moveTo(3));
        assertFalse(player.next());
        player.setRepeatMode(RepeatMode.All);
        // Repeat all wraps forward from d to a, and previous then wraps back from a to d.
        assertTrue(player.next());
        assertEquals("a", playing());
        assertTrue(player.previous());
        assertEquals("d", playing());
        player.setRepeatMode(RepeatMode.One);
        // Repeat one makes next return true but stay on d.
        assertTrue(player.next());
        assertEquals("d", playing());

        // shuffle plays every other video once, then stops unless repeating all
        player.setRepeatMode(RepeatMode.Off);
        player.setShuffle(true);
        Set<String> played = new HashSet<>();
        // The loop starts from d and collects titles until next returns false. The assertion below
        // expects exactly a, b and c.
        while (player.next()) {
            played.add(playing());
        }
        assertEquals(Set.of("a", "b", "c"), played);
        player.setRepeatMode(RepeatMode.All);
        // Once the shuffle has run out, repeat all lets next continue.
        assertTrue(player.next());
    }

    @Test
    public void aPausedVideoKeepsItsPositionAndLengthOnTheControls() {
        // Captures the control interface that the client hands to the MediaController, instead of
        // displaying any controls.
        final MediaController.MediaPlayerControl[] controls = {null};
        client.attachController(new MediaController(app) {
            @Override
            public void setMediaPlayer(MediaController.MediaPlayerControl player) {
                controls[0] = player;
            }
        });
        player.playPlaylist(playlist, 0);
        // 400 ms of looper time pass before the pause, and the position read afterwards is exactly
        // that amount. The length read from the controls is 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        controls[0].pause();
        assertEquals(400, controls[0].getCurrentPosition());
        assertEquals(1000, controls[0].getDuration());
    }
}
