/*
 * Checks PullNotificationManager's update check and its pull messages against JSON specs served at
 * per-package paths. serve replies with a fixed JSON body and records each request's query string.
 * Newer and older version codes decide whether the update dialog appears. OK on a dialog opens the
 * spec's URI, and the update throttle blocks an immediate second check. For pull messages, the
 * sequence sent in the query moves forward to the last one shown.
 */
package com.cyrilix.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.b.a.updater.ui.AppUpdater;
import com.b.a.updater.ui.UpdateHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class PullNotificationManagerTest {
    private static final String PACKAGE = "info.solrizo.vid.android";
    /**
     * The server handler adds to this list on its own thread while the test thread reads it, hence
     * the copy-on-write list.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        LocalSites.reset();
        ShadowAlertDialog.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "UpdateChecker" preferences are cleared so a throttle time or stored status from an
        // earlier test can't hold the check back.
        prefs = activity.getSharedPreferences("UpdateChecker", 0);
        prefs.edit().clear().commit();
    }

    private void serve(String path, JSONObject answer) {
        LocalSites.serve(path, exchange -> {
            // String.valueOf records a request with no query as the text "null", not as a null
            // entry.
            queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
            LocalSites.reply(exchange, 200, "application/json", answer.toString().getBytes());
        });
    }

    /**
     * The message is keyed by language, and the dialog shows the "en" text. A versionCode of 2 is
     * shown as newer and 0 is not.
     */
    private void serveVersion(int versionCode) throws Exception {
        serve("/version/android/" + PACKAGE + "/spec.json", new JSONObject().put("package", PACKAGE)
                .put("versionName", "2.0").put("versionCode", versionCode)
                .put("detailUri", "http://example.org/detail")
                .put("message", new JSONObject().put("en", "Version 2.0 is out")));
    }

    @Test
    public void aNewerVersionShowsTheDialogOnceAndTheThrottleHoldsTheNextCheckBack() throws Exception {
        serveVersion(2);
        new PullNotificationManager().checkForUpdate(activity);
        // The dialog only appears after the background fetch, so the test waits for it instead of
        // asserting at once.
        LocalSites.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 2.0 is out", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://example.org/detail", opened.getDataString());

        // An AppUpdater built with null arguments is used only to ask checkIfDue. It answers false
        // because the check that just ran recorded its time.
        assertFalse("the throttle holds the next check back",
                AppUpdater.create(activity, null, null, (UpdateHandler) null).checkIfDue());
    }

    @Test
    public void anOlderVersionShowsNothing() throws Exception {
        serveVersion(0);
        new PullNotificationManager().checkForUpdate(activity);
        // No dialog will come, so the test waits for the stored "lastCheckedStats.status" as a
        // sign that the check has finished.
        LocalSites.idleUntil(() -> prefs.contains("lastCheckedStats.status"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPullMessageShowsItsDialogOkOpensItsUriAndTheNextCheckAsksForTheNextOne()
            throws Exception {
        // Clears the stored sequence so the first request starts from nothing.
        activity.getSharedPreferences("PullNotification", 0).edit().clear().commit();
        serve("/notification/android/" + PACKAGE + "/spec.json", new JSONObject()
                .put("package", PACKAGE).put("sequence", 3).put("uri", "http://example.org/news")
                .put("message", new JSONObject().put("en", "Hello")));
        PullNotificationManager manager = new PullNotificationManager();
        manager.pullNotification(activity);
        LocalSites.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://example.org/news",
                shadowOf(activity).getNextStartedActivity().getDataString());

        manager.pullNotification(activity);
        LocalSites.idleUntil(() -> queries.size() == 2);
        // Nothing is stored yet, so the first request sends sequence=0. After message 3 is shown,
        // the next request sends sequence=3 so the server can offer what follows it.
        assertEquals("sequence=0", queries.get(0));
        assertEquals("sequence=3", queries.get(1));
    }
}
