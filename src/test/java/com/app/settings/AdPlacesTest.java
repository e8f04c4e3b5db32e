/*
 * Tests run with AdIdsApplication as the application and follow each screen through the intent the
 * previous one recorded. The banner test counts an ad space as asked when the Flurry failure
 * callback reports it, then spends points, consumes an item and flushes the ad flag so that a
 * second visit asks for nothing. The ticker test serves a one-ad JSON feed locally and waits until
 * the TickerView's loaded HTML holds the decoded title. The rating test taps the download button
 * until the prompt appears, and the exit test confirms the back-press dialog.
 */
package com.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import app.MediaPlayerService;
import app.playlist.activity.VideoPlayActivity;
import app.ticker.TickerView;

import com.app.settings.points.ShareStatusCallback;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAds;
import com.a.b.points.current.ModernPointsService;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import info.solrizo.vid.android.AppStart;
import info.solrizo.vid.android.LinksActivity;
import info.solrizo.vid.android.MainActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AdIdsApplication;
import testsupport.LocalSites;

/** Where the ads show: banners, the player's ticker, the rating prompt and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdIdsApplication.class)
public class AdPlacesTest {
    /**
     * The configured application is cast to BaseApplication. If it were not a subclass of it,
     * every test would fail here with ClassCastException.
     */
    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /**
     * Clicks the Top button, opens the recorded intent through AppStart and returns that screen.
     */
    private static Activity openTop(Activity browser) {
        browser.findViewById(IdResources.titlebarTop).performClick();
        return AppStart.open(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void theTopScreenAsksForItsBannerWhileAdsShowAndNotOnceTheyAreHidden() {
        Activity browser = AppStart.launch();
        final List<String> asked = new ArrayList<String>();
        // The listener is set before the screen opens, so every space that reports a failure while
        // it loads is recorded.
        FlurryAds.setAdListener(new FlurryAdListener() {
            @Override
            public void onAdFailed(String adSpace) {
                asked.add(adSpace);
            }
        });
        openTop(browser);
        ShadowLooper.idleMainLooper();
        // The banner's space name is the package name followed by ".banner".
        String banner = app.getPackageName() + ".banner";
        assertTrue(asked.toString(), asked.contains(banner));

        ((ModernPointsService) app.getPointManagerWrapper()).getClient().spendPoints(100, r -> { });
        app.getPointManagerWrapper().consumeItem(app.getItemManagerWrapper().getItem("mclip.disad.1m"),
                (ShareStatusCallback) status -> { });
        app.flushAdvertisementEnabled();
        assertFalse(app.isAdvertisementEnabled());
        // Cleared so that only requests from the second visit are counted.
        asked.clear();
        openTop(browser);
        ShadowLooper.idleMainLooper();
        assertFalse(asked.toString(), asked.contains(banner));
    }

    @Test
    public void thePlayerStartsTheTickerWithTheServedFeedsAd() throws Exception {
        // Resets the local server's handlers and serves one ad whose title is percent-encoded. The
        // check at the end looks for "Puzzle Quest", so the title must be decoded before it is
        // shown.
        LocalSites.reset();
        LocalSites.serve("/ad/json/", exchange -> LocalSites.reply(exchange, 200, "application/json",
                ("{\"ads\":[{\"title\":\"Puzzle%20Quest\",\"href\":\"http://shop.example/1\","
                        + "\"src\":\"http://shop.example/1.png\"}],\"rotation\":\"600\","
                        + "\"color\":\"#0000CC-#FFFFFF-#FFFFFF\",\"aid\":\"101\",\"fq\":\"1\"}")
                        .getBytes(StandardCharsets.UTF_8)));
        AppStart.launch();
        // the host runs the player service that the player binds to
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.onBind(new Intent()));
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(
                VideoPlayActivity.class, VideoPlayActivity.createViewIntent(app)).setup();
        ViewGroup ticker = (ViewGroup) player.get().findViewById(IdResources.AdTickerLayout);
        // The ticker layout holds exactly one view, the TickerView.
        assertEquals(1, ticker.getChildCount());
        TickerView view = (TickerView) ticker.getChildAt(0);

        // the device is online, as the sticky broadcast tells a new receiver
        Intent online = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The broadcast is sent only once a connectivity receiver is registered and the AdTicker
        // preferences hold a uid, so that it reaches a listener.
        LocalSites.idleUntil(() -> !shadowOf(app).getReceiversForIntent(online).isEmpty()
                && app.getSharedPreferences("AdTicker", 0).contains("uid"));
        app.sendBroadcast(online);
        // The player is paused and resumed, and the test then waits until the ticker's last loaded
        // HTML contains the title.
        player.pause().resume();
        LocalSites.idleUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null
                && shadowOf(view).getLastLoadDataWithBaseURL().data.contains("Puzzle Quest"));
    }

    @Test
    public void theRatingPromptComesBetweenTheBrowserAndTheLinkListAndRateItOpensTheAppsPage() {
        AppStart.launch();
        // Disabled for the first tap, so the first pass takes the ad path; each later pass
        // re-enables the prompt and cycles the browser back to resumed.
        app.getSharedPreferences("appevaluation", 0).edit().putBoolean("disabled", true).commit();
        ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class).setup();
        String message = app.getString(StringIds.appeval_message);
        AlertDialog prompt = null;
        for (int tries = 0; prompt == null; tries++) {
            // The loop stops after 40 tries, so a prompt that never appears fails instead of
            // hanging.
            assertTrue("no prompt in 40 tries", tries < 40);
            browser.get().findViewById(IdResources.titlebarDownload).performClick();
            ShadowLooper.idleMainLooper();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing()
                    && message.equals(shadowOf(latest).getMessage().toString())) {
                prompt = latest;
            } else {
                // the ad path: with no ad to show, the link list opens at once
                assertEquals(LinksActivity.class.getName(),
                        shadowOf(browser.get()).getNextStartedActivity().getComponent().getClassName());
                app.getSharedPreferences("appevaluation", 0).edit().putBoolean("disabled", false).commit();
                browser.pause().stop().restart().start().resume();
            }
        }
        // While the prompt is showing, nothing has been started yet.
        assertNull(shadowOf(browser.get()).getNextStartedActivity());

        // Rate it starts two activities, which the shadow hands back newest first.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the most recent first: the link list, once the prompt is done, and the app's page
        assertEquals(LinksActivity.class.getName(),
                shadowOf(browser.get()).getNextStartedActivity().getComponent().getClassName());
        Intent rate = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating intent views the app's page from the appeval_uri string.
        assertEquals(app.getString(StringIds.appeval_uri), rate.getDataString());
    }

    @Test
    public void exitAfterAVisitToTheTopScreenClosesTheBrowser() {
        Activity browser = AppStart.launch();
        // The Top screen is finished first, so the back press reaches the browser and opens the
        // exit confirmation.
        openTop(browser).finish();
        browser.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(StringIds.exitad_confirm_message), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the dialog leaves the browser finishing.
        assertTrue(browser.isFinishing());
    }
}
