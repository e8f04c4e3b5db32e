/*
 * Walks the top screen and the settings, points, purchase and video ad screens reached from it.
 * Each screen is built from the intent the previous one started, so the flow matches the running
 * app. Shared helpers click preference rows by key, confirm dialogs and read the points balance
 * that the tests compare before and after. The cases cover search URIs, the item types preference,
 * hiding ads by spending points, the shortage path, the empty purchase screen and the video ad
 * screen.
 */
package com.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.DialogPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.WatchVideoAdActivity;

import com.a.b.points.current.ModernPointsService;
import com.app.settings.points.ItemChooserActivity;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import info.solrizo.vid.android.AppStart;
import info.solrizo.vid.android.MainActivity;
import info.solrizo.vid.android.PurchaseActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The top screen and the screens of points reached from it, each started as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopAndPointScreensTest {
    private BaseApplication app;
    private Activity browser;

    @Before
    public void startTheApp() {
        // Every test starts from a launched app; the browser it returns holds the title bar that
        // opens the top screen.
        browser = AppStart.launch();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Screens are built through AppStart.open from the real started intent instead of from a bare
     * class.
     */
    private static Activity build(Intent intent) {
        return AppStart.open(intent);
    }

    private static Activity next(Activity from) {
        return build(shadowOf(from).getNextStartedActivity());
    }

    private Activity openTop() {
        browser.findViewById(IdResources.titlebarTop).performClick();
        return next(browser);
    }

    private static SettingsActivity openSettings(Activity top) {
        top.findViewById(IdResources.titlebarSettings).performClick();
        return (SettingsActivity) next(top);
    }

    /**
     * The row is clicked with a real row view, as a tap would be, and a key that no row has fails
     * the test instead of passing silently.
     */
    private static void click(PreferenceActivity settings, String key) {
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                list.performItemClick(rows.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    /**
     * Posted work runs on the main looper before returning, so the button's effects are in place
     * for the next assertion.
     */
    private static void answerOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the preference's dialog of choices, with each shown as the values have it. */
    private static AlertDialog choices(PreferenceActivity settings, String key) {
        click(settings, key);
        AlertDialog dialog = (AlertDialog) ((DialogPreference) settings.findPreference(key)).getDialog();
        // populateItems builds the dialog list's rows, so clicks by position reach the choices.
        shadowOf(dialog.getListView()).populateItems();
        return dialog;
    }

    private static CharSequence latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    private long points() {
        return app.getPointManagerWrapper().getPoints();
    }

    @Test
    public void aWordSearchedOnTheTopScreenOpensTheBrowserAtItsSearchUri() {
        Activity top = openTop();
        ((EditText) top.findViewById(IdResources.searchText)).setText("cats");
        top.findViewById(IdResources.button_search).performClick();
        Activity shown = next(top);
        assertEquals(MainActivity.class, shown.getClass());
        Uri loaded = Uri.parse(shadowOf((WebView) shown.findViewById(IdResources.webview)).getLastLoadedUrl());
        assertEquals("www.google.com", loaded.getHost());
        assertEquals("cats -site:www.youtube.com", loaded.getQueryParameter("q"));
        assertEquals("vid", loaded.getQueryParameter("tbm"));

        // Web search keeps the exclusion but sends no tbm; only the started intent's url extra is
        // read here.
        top.findViewById(IdResources.radioButton_web).performClick();
        top.findViewById(IdResources.button_search).performClick();
        Uri web = Uri.parse(shadowOf(top).getNextStartedActivity().getStringExtra("url"));
        assertEquals("cats -site:www.youtube.com", web.getQueryParameter("q"));
        assertNull(web.getQueryParameter("tbm"));
    }

    @Test
    public void theInterestingTypesRefuseAnEmptyChoice() {
        SettingsActivity settings = openSettings(openTop());
        MultiSelectListPreference types = (MultiSelectListPreference) settings.findPreference("interestingItemTypes");
        // All three types start selected, and the summary joins their labels with commas.
        assertEquals("Videos, Images, PDFs", types.getSummary().toString());

        AlertDialog dialog = choices(settings, "interestingItemTypes");
        // All three start checked, so clicking each clears them all; after OK the values must
        // still hold three, so an empty choice is not stored.
        for (int i = 0; i < 3; i++) {
            dialog.getListView().performItemClick(null, i, i);
        }
        answerOk(dialog);
        assertEquals(3, types.getValues().size());

        dialog = choices(settings, "interestingItemTypes");
        // Clearing rows 0 and 2 leaves only image, which is saved to preferences and shown as the
        // summary.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getListView().performItemClick(null, 2, 2);
        answerOk(dialog);
        assertEquals(new HashSet<>(Arrays.asList("image")),
                app.getPreferences().getStringSet("interestingItemTypes", null));
        assertEquals("Images", types.getSummary().toString());
    }

    @Test
    public void hidingAdsWithEnoughPointsTurnsThemOffAndTheTopScreenDropsItsEntry() {
        ((ModernPointsService) app.getPointManagerWrapper()).getClient().spendPoints(100, r -> { });
        // The assertions below rely on the balance reaching at least the item's cost of 30 after
        // this spend call.
        Activity top = openTop();
        // With ads on, the top screen shows its hide-ad entry; after hiding, the entry is absent,
        // not just invisible.
        assertEquals(View.VISIBLE, top.findViewById(IdResources.top_hide_ad).getVisibility());
        long before = points();

        SettingsActivity settings = openSettings(top);
        click(settings, "hideAdvertisements");
        // The settings screen starts the chooser for a result; the test builds it, picks row 0 and
        // hands its result back, as the system would.
        Intent choose = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity chooser = build(choose);
        ((ListView) chooser.findViewById(IdResources.listView)).performItemClick(null, 0, 0);
        shadowOf(settings).receiveResult(choose, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());

        assertEquals("Ads are now hidden.", latestMessage().toString());
        answerOk(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(settings.isFinishing());
        assertFalse(app.isAdvertisementEnabled());
        // The chosen item costs 30 points, so a balance of 130 drops to 100.
        assertEquals(before - 30, points());
        // The settings screen passes the chosen item on as its own result, which
        // extractSelectedItem turns back into mclip.disad.1m.
        assertEquals("mclip.disad.1m", ItemChooserActivity.extractSelectedItem(app.getItemManagerWrapper(),
                shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent()).getId());
        assertNull(openTop().findViewById(IdResources.top_hide_ad));
    }

    @Test
    public void hidingAdsWithTooFewPointsShowsTheShortageDialog() {
        SettingsActivity settings = openSettings(openTop());
        long before = points();
        // A fresh app starts below 30 points, so the chooser shows the item disabled.
        assertTrue(before < 30);
        click(settings, "hideAdvertisements");
        Intent choose = shadowOf(settings).getNextStartedActivityForResult().intent;
        ListView items = (ListView) build(choose).findViewById(IdResources.listView);
        assertFalse("greyed", items.getAdapter().isEnabled(0));

        // a chooser whose balance is out of date hands the item back all the same
        shadowOf(settings).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("item", "mclip.disad.1m"));
        // The settings screen checks the balance again, so the returned item brings the
        // please_charge_points message; no points are spent and ads stay on.
        assertEquals(app.getString(StringIds.please_charge_points), latestMessage().toString());
        assertTrue(app.isAdvertisementEnabled());
        assertEquals(before, points());
        answerOk(ShadowAlertDialog.getLatestAlertDialog());
        // Confirming the shortage dialog sends the user on to PurchaseActivity.
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePurchaseScreenOffersNoProductAndGrantsNothing() {
        SettingsActivity settings = openSettings(openTop());
        long before = points();
        click(settings, "chargePoints");
        Activity purchase = next(settings);

        assertEquals(PurchaseActivity.class, purchase.getClass());
        // With no products, the empty view shows, the container has no children and the balance
        // line reads Your points: followed by the unchanged balance.
        assertEquals(View.VISIBLE, purchase.findViewById(IdResources.empty).getVisibility());
        assertEquals(0, ((ViewGroup) purchase.findViewById(IdResources.containerView)).getChildCount());
        assertEquals("Your points: " + before, ((TextView) purchase.findViewById(IdResources.currentPoint)).getText().toString());
        assertEquals(before, points());
    }

    @Test
    public void theVideoAdScreenReportsNoAdAndTheBalanceStays() {
        Activity top = openTop();
        long before = points();
        top.findViewById(IdResources.top_hide_ad).performClick();
        Activity video = next(top);

        assertEquals(WatchVideoAdActivity.class, video.getClass());
        // The video ad screen loads the points video ad URI held in the app's URI collection.
        assertEquals(app.getUriCollection().pointLinks.pointVideoAdUri.toString(),
                shadowOf(((WatchVideoAdActivity) video).getWebView()).getLastLoadedUrl());
        video.findViewById(IdResources.watch_video_ad).performClick();
        // With no ad available the screen says so and the balance stays where it was.
        assertEquals("No video ad can be shown now. Please try again later.", latestMessage().toString());
        assertEquals(before, points());
    }
}
