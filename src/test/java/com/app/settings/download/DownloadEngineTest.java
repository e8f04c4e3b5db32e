/*
 * Exercises the download engine without the app's own screens. It uses a DownloadManager built
 * with fixed test settings, a DownloadService subclass that titles every notification done, and a
 * DownloadListActivity subclass that starts that service. Files come from a local server, and one
 * path waits on a latch so downloads can be caught mid-transfer. The tests check single and
 * multiple enqueue intents, history, a failure and a new intent to a shown list. They then check
 * that two downloads run at once, that queued and running downloads can be cancelled, and that a
 * download removed before it starts never runs.
 */
package com.app.settings.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;



import com.b.mimeintent.IntentHandler;
import com.b.mimeintent.ViewIntentHandler;
import com.media.common.DataStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * The only change is which service starts, so enqueue intents reach the test's Service.
     */
    public static class ListScreen extends DownloadListActivity {
        @Override
        protected Intent intentToStartDownloadService() {
            return new Intent(this, Service.class);
        }
    }

    /**
     * Every notification gets the title done and opens ListScreen, so the test can find it by
     * title.
     */
    public static class Service extends DownloadService {
        @Override
        protected NotificationTuple notificationTupleForDownload(Download download,
                NotificationTuple tuple) {
            tuple.title = "done";
            tuple.intent = new Intent(this, ListScreen.class);
            return tuple;
        }
    }

    /**
     * Keeps history to 50 entries, hands media to a ViewIntentHandler, sends the user agent test
     * and posts a notification when a download finishes.
     */
    private static class Settings implements DownloadSettings {
        public int getHistoryCapacity() { return 50; }
        public IntentHandler getMediaHandler() { return new ViewIntentHandler(); }
        public String getUserAgent() { return "test"; }
        public boolean postsDownloadDidFinishNotification() { return true; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every request for slow.mp4 waits on this latch until a test counts it down, so those
     * downloads stay running.
     */
    private final CountDownLatch hold = new CountDownLatch(1);
    private DownloadManager manager;

    @Before
    public void startEngine() throws Exception {
        // The manager is a process-wide singleton; each test starts with a fresh one.
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        LocalSites.reset();
        LocalSites.serve("/files/clip.mp4", "video/mp4", "0123456789".getBytes());
        LocalSites.serve("/files/slow.mp4", exchange -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            LocalSites.reply(exchange, 200, "video/mp4", "slow".getBytes());
        });
        manager = new DownloadManager(app).setConfiguration(new Settings());
        manager.setMediaScanEnabled(false);
        manager.openStorage();
        Robolectric.buildService(Service.class).create();
    }

    private DownloadHistoryStore store;

    /**
     * The store is opened once per test; entries come back in enqueue order, so the first download
     * is at index 0.
     */
    private List<Download> history() {
        if (store == null) {
            store = DownloadHistoryStore.open(app);
        }
        return store.loadRecent();
    }

    @Test
    public void anEnqueueIntentDownloadsTheFileAndKeepsItsHistory() throws Exception {
        // The file URI is the intent's data and the target folder travels as the media type extra.
        Intent intent = new Intent("DOWNLOAD", Uri.parse("http://localhost/files/clip.mp4"));
        intent.putExtra(DownloadListActivity.EXTRA_MEDIA_TYPE, "Movies");
        ActivityController<ListScreen> list = Robolectric.buildActivity(ListScreen.class, intent).setup();
        LocalSites.idleUntil(() -> history().size() == 1);

        Download saved = history().get(0);
        // The finished download has status 4 and its saved file is Movies/clip.mp4 under external
        // storage.
        assertEquals(4, saved.getStatus());
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        assertEquals(file, saved.getSavedFile());
        assertEquals("0123456789", new String(Files.readAllBytes(file.toPath())));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("done", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TITLE));

        ArrayList<Download> items = new ArrayList<>();
        // again.mp4 names the first saved file; the second has no name, so the failure message
        // names it after the URL's last segment, missing.mp4.
        items.add(new Download(Uri.parse("http://localhost/files/clip.mp4"), "again.mp4",
                "Movies", (String) null, null));
        items.add(new Download(Uri.parse("http://localhost/files/missing.mp4"), null,
                "Downloads", (String) null, null));
        // The items travel as a DataStore id in the extra, not inside the intent itself.
        Intent multiple = new Intent("DOWNLOAD_MULTIPLE_ITEMS");
        multiple.putExtra(DownloadListActivity.EXTRA_DOWNLOADS_OBJECT_MAP_ID,
                DataStore.getInstance().store(items));
        Robolectric.buildActivity(ListScreen.class, multiple).setup();
        LocalSites.idleUntil(() -> history().size() == 3);

        assertEquals(4, history().get(1).getStatus());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Movies/again.mp4").exists());
        Download failed = history().get(2);
        // Nothing is served at missing.mp4, so it ends with status 5 and error code 1, and a
        // dialog names the file.
        assertEquals(5, failed.getStatus());
        assertEquals(1, failed.getErrorCode());
        assertEquals("Download failed: missing.mp4",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // a download that reaches the list while it shows is enqueued at once
        list.newIntent(new Intent("DOWNLOAD", Uri.parse("http://localhost/files/clip.mp4"))
                .putExtra(DownloadListActivity.EXTRA_MEDIA_TYPE, "Music"));
        // The Music media type sends this copy to Music/clip.mp4.
        LocalSites.idleUntil(() -> history().size() == 4);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Music/clip.mp4").exists());
    }

    @Test
    public void twoRunAtOnceAndCancellingStopsAQueuedOrRunningDownload() throws Exception {
        Download[] downloads = new Download[5];
        for (int i = 0; i < 5; i++) {
            downloads[i] = new Download(Uri.parse("http://localhost/files/slow.mp4"),
                    "slow" + i + ".mp4", "Movies", (String) null, null);
            // All five are enqueued while the latch is closed, so none can finish yet.
            manager.enqueue(downloads[i]);
        }
        // the first two are running (still at status 1 until bytes arrive); the third waits
        assertTrue(downloads[2].cancel());
        // Cancelling the waiting third download ends it at once, with status 5 and error code 3.
        assertEquals(5, downloads[2].getStatus());
        assertEquals(3, downloads[2].getErrorCode());

        // one taken off the list before it started never runs
        assertTrue(manager.removeDownload(downloads[3]));

        assertTrue(downloads[0].cancel());
        assertFalse("a running transfer ends when it stops, not before", downloads[0].isDone());
        // Opening the latch lets the running transfers end: the cancelled first one with error
        // code 3, its partner with status 4.
        hold.countDown();
        LocalSites.idleUntil(() -> downloads[0].isDone() && downloads[1].isDone());
        assertEquals(3, downloads[0].getErrorCode());
        assertEquals(4, downloads[1].getStatus());
        // The fifth still runs once a slot frees, while the removed fourth never finishes and
        // writes no file.
        LocalSites.idleUntil(() -> downloads[4].isDone());
        assertFalse(downloads[3].isDone());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Movies/slow3.mp4").exists());
    }
}
