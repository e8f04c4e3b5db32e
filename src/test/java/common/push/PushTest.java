/*
 * Checks push registration and message handling with the gateway served over TLS by LocalSites.
 * Each POST body to /register.php or /block.php is parsed into posts, and every reply is status
 * 200 with token "tok-1". initialize chains started services: first the GCM registration, which
 * fails without GCM, then, once a registration id arrives, the gateway registration that stores
 * the token. A display_type "3" message posts a notification and opens PushDialogActivity. The
 * dialog's negative button sends a block request.
 */
package common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.a.c;

import common.push.v3.activity.PushDialogActivity;
import common.push.v3.service.CustomPushIntentService;
import common.push.v3.service.PushApiIntentService;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    /**
     * The same preferences the push code uses, so the test can read and preset the stored gateway
     * token.
     */
    private final SharedPreferences prefs = PushNotification.getPreferences(app);

    @Before
    public void servePushGateway() throws Exception {
        LocalSites.resetWithTls();
        for (String path : new String[] {"/register.php", "/block.php"}) {
            LocalSites.serve(path, exchange -> {
                // The body is read in the server handler. A body that isn't JSON raises an
                // AssertionError there instead of being recorded.
                try (InputStream in = exchange.getRequestBody()) {
                    posts.add(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                String answer = "{\"meta\":{\"status\":200,\"msg\":\"ok\"},\"token\":\"tok-1\"}";
                LocalSites.reply(exchange, 200, "application/json", answer.getBytes());
            });
        }
    }

    /**
     * Runs the service of the app's next startService call, as Android would: the push API
     * service's intents name it, the registrar's name the GCM action that the push service takes.
     */
    private void runStartedService() {
        // getNextStartedService takes the oldest intent off the queue, so each call runs the next
        // service in the order the app started them.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent.getComponent() != null) {
            Robolectric.buildIntentService(PushApiIntentService.class, intent).handleIntent();
        } else {
            Robolectric.buildIntentService(CustomPushIntentService.class, intent).handleIntent();
        }
    }

    private static String lastAction(List<Intent> intents) {
        return intents.get(intents.size() - 1).getAction();
    }

    @Test
    public void initializeRegistersWithGcmAndThenWithThePushGateway() throws Exception {
        PushNotification.initialize(app, "1234");
        // Runs the two services that initialize starts one after the other, which ends with the
        // register-error broadcast.
        runStartedService();
        runStartedService();
        assertEquals("without GCM the registration fails",
                "common.push.v3.action.BROADCAST_REGISTER_ERROR", lastAction(shadowOf(app).getBroadcastIntents()));

        // Feeds in a registration intent carrying "reg-1", as if the push platform had answered.
        // The service this triggers then sends the gateway registration.
        Robolectric.buildIntentService(CustomPushIntentService.class,
                new Intent(c.ACTION_REGISTRATION).putExtra("registration_id", "reg-1")).handleIntent();
        runStartedService();
        assertEquals("reg-1", posts.get(0).getString("gcm_token"));
        assertEquals(app.getPackageName(), posts.get(0).getString("package_id"));
        // The token from the gateway's reply is stored under "pushApiToken".
        assertEquals("tok-1", prefs.getString("pushApiToken", null));
        assertEquals("common.push.v3.action.BROADCAST_REGISTERED", lastAction(shadowOf(app).getBroadcastIntents()));
        // A second registration attempt finds the stored registration and reports it as already
        // done.
        assertTrue(PushNotification.registerToGCM(app, "1234").isResultAlreadyRegistered());
    }

    @Test
    public void aMessageForNotificationAndDialogPostsBothAndBlockReachesTheGateway() throws Exception {
        // The token is stored beforehand because the block request must carry it.
        prefs.edit().putString("pushApiToken", "tok-1").commit();
        // display_type "3" asks for both a notification and a dialog. show_block_button "true"
        // gives the dialog its negative button.
        Intent message = new Intent(c.ACTION_RECEIVE).putExtra("display_type", "3")
                .putExtra("title", "Sale").putExtra("body", "Half price")
                .putExtra("message_id", "m-9").putExtra("show_block_button", "true");
        Robolectric.buildIntentService(CustomPushIntentService.class, message).handleIntent();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sale", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());

        Robolectric.buildActivity(PushDialogActivity.class, dialogIntent).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Half price", shadowOf(dialog).getMessage().toString());
        // The negative button is the block action. It starts a service, and running that service
        // posts message_id and token to /block.php, which is the only POST in this test.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        runStartedService();
        assertEquals("m-9", posts.get(0).getString("message_id"));
        assertEquals("tok-1", posts.get(0).getString("token"));
    }
}
