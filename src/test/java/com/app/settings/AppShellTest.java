/*
 * Drives the app's browser shell under Robolectric. It covers the launch path through AppStart,
 * the go-to dialog on the browser's menu, and the title bar buttons that hand off to the top and
 * bookmarks screens. Each test reads the URL the WebView was last told to load, through the shared
 * loaded helper, and compares it with the start page or the page it expects. The launch test also
 * checks what application setup leaves behind: a default playlist, the download manager singleton
 * and the type of the points service.
 */
package com.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import app.playlist.util.PlaylistUtil;

import com.a.b.points.current.ModernPointsService;
import com.app.settings.download.DownloadManager;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import info.solrizo.vid.android.AppStart;
import info.solrizo.vid.android.BookmarksActivity;
import info.solrizo.vid.android.MainActivity;
import info.solrizo.vid.android.SillyTopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * The activity must hold a WebView under IdResources.webview, or the cast fails; every test
     * here compares against this value.
     */
    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(IdResources.webview)).getLastLoadedUrl();
    }

    @Test
    public void theLauncherEndsOnTheBrowserWithTheAppSetUp() {
        // AppStart.launch returns whatever activity shows once launch ends, so the assertion
        // requires that to be the browser and not a screen in between.
        Activity showing = AppStart.launch();
        assertEquals(MainActivity.class, showing.getClass());
        assertNotNull(showing.findViewById(IdResources.titlebarTop));
        assertEquals("http://google.com", loaded(showing));

        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Zero counts as no playlist, so a non-zero id shows that launch left a default playlist
        // in place.
        assertTrue(PlaylistUtil.getDefaultPlaylistId(app) != 0);
        assertNotNull(DownloadManager.getInstance());
        assertTrue("V2 points", app.getPointManagerWrapper() instanceof ModernPointsService);
    }

    @Test
    public void theGoToDialogLoadsWhatWasTypedAndRefusesAnEmptyField() {
        Activity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(browser).clickMenuItem(StringIds.menu_item_goto);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText location = (EditText) dialog.findViewById(IdResources.open_url_location);

        // Whitespace alone counts as empty: the positive button must leave the dialog showing and
        // the page unchanged.
        location.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("kept open", dialog.isShowing());
        assertEquals("http://google.com", loaded(browser));

        location.setText("example.org/page");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://example.org/page", loaded(browser));
    }

    @Test
    public void theTitleBarOpensTheTopScreenAndABookmarkOpensInTheBrowser() {
        Activity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the started intent is checked here; the top screen itself is never built.
        browser.findViewById(IdResources.titlebarTop).performClick();
        assertEquals(SillyTopActivity.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        browser.findViewById(IdResources.titlebarBookmarks).performClick();
        Intent bookmarks = shadowOf(browser).getNextStartedActivity();
        assertEquals(BookmarksActivity.class.getName(), bookmarks.getComponent().getClassName());
        // The browser hands its current page to the bookmarks screen under CURRENT_PAGE_URL.
        assertEquals("http://google.com", bookmarks.getStringExtra("CURRENT_PAGE_URL"));
        // Returning RESULT_OK with a URI as the intent's data makes the browser load that URI,
        // just as a chosen bookmark would.
        shadowOf(browser).receiveResult(bookmarks, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("http://example.org/saved")));
        assertEquals("http://example.org/saved", loaded(browser));
    }
}
