/*
 * Covers the plain web page screen opened from the help menu and the bookmarks screen opened from
 * the browser's title bar. The help test checks that the page loads the intent's data URI, hides
 * its progress bar at 100, and finishes with RESULT_ACTION and the pressed button's id. The
 * bookmark tests add the current page, reopen the list and pick the new entry, then edit a row
 * through its context menu. That last test checks that the row's texts change in place without the
 * list being reopened.
 */
package com.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TwoLineListItem;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import info.solrizo.vid.android.BookmarksActivity;
import info.solrizo.vid.android.MainActivity;
import info.solrizo.vid.android.SimpleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebPageAndBookmarksTest {
    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(IdResources.webview)).getLastLoadedUrl();
    }

    @Test
    public void theHelpPageShowsItsUriAndAnActionButtonReturnsItsId() {
        Activity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(browser).clickMenuItem(StringIds.menu_item_help);
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        // The screen loads exactly the URI carried as the intent's data.
        assertEquals(intent.getData().toString(),
                shadowOf(page.getWebView()).getLastLoadedUrl());
        View progress = page.findViewById(IdResources.webviewProgressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The chrome client is driven to 100 by hand; the bar is visible before this and must be
        // gone after.
        shadowOf(page.getWebView()).getWebChromeClient().onProgressChanged(page.getWebView(), 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A bare button carries the id; the page returns whatever id the pressed view has.
        Button action = new Button(page);
        action.setId(IdResources.watch_video_ad);
        page.onActionButtonPressed(action);
        assertTrue(page.isFinishing());
        // The page finishes with RESULT_ACTION and puts the pressed view's id under
        // EXTRA_RESULT_ACTION_ID.
        assertEquals(WebViewActivity.RESULT_ACTION, shadowOf(page).getResultCode());
        assertEquals(IdResources.watch_video_ad, shadowOf(page).getResultIntent()
                .getIntExtra(WebViewActivity.EXTRA_RESULT_ACTION_ID, 0));
    }

    private BookmarksActivity openBookmarks(Activity browser) {
        browser.findViewById(IdResources.titlebarBookmarks).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(BookmarksActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BookmarksActivity.class, intent).setup().get();
    }

    @Test
    public void aBookmarkAddedFromTheBrowsersPageComesBackAndOpens() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("url", "http://example.org/kept");
        MainActivity browser = Robolectric.buildActivity(MainActivity.class, start).setup().get();

        BookmarksActivity bookmarks = openBookmarks(browser);
        ListView list = bookmarks.getListView();
        int featured = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(com.melvinor.ids.ArrayResources.featured_bookmark_titles).length;
        // the "add current page" row, three imported bookmarks and the featured ones
        assertEquals(1 + 3 + featured, list.getAdapter().getCount());
        // Row 0 is the add-current-page row; it opens the editor already filled with the browser's
        // current URL.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) editor.findViewById(IdResources.bookmarks_editor_name);
        assertEquals("http://example.org/kept",
                ((EditText) editor.findViewById(IdResources.bookmarks_editor_location)).getText().toString());
        name.setText("Kept page");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving with cancel gives RESULT_CANCELED, yet the bookmark saved in the editor stays,
        // as the next count shows.
        bookmarks.findViewById(IdResources.cancelButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bookmarks).getResultCode());

        // Loading another page first makes sure the URL loaded at the end comes from the bookmark
        // and not from the current page.
        browser.loadUrl("http://example.org/elsewhere");
        bookmarks = openBookmarks(browser);
        list = bookmarks.getListView();
        // The new bookmark is the last row, so the list now has 2 + 3 + featured rows.
        int last = list.getAdapter().getCount() - 1;
        assertEquals(2 + 3 + featured, last + 1);
        list.performItemClick(null, last, list.getAdapter().getItemId(last));
        assertTrue(bookmarks.isFinishing());
        // The bookmarks result goes to the browser under the intent that started that screen, and
        // the browser then loads the kept URL.
        shadowOf(browser).receiveResult(bookmarks.getIntent(), shadowOf(bookmarks).getResultCode(),
                shadowOf(bookmarks).getResultIntent());
        assertEquals("http://example.org/kept", loaded(browser));
    }

    @Test
    public void anEditedBookmarksRowShowsItsNewTextsAtOnce() {
        BookmarksActivity bookmarks = openBookmarks(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView list = bookmarks.getListView();
        // Child 1 is the first row after the add-current-page row; the test keeps this view to see
        // it change in place.
        TwoLineListItem row = (TwoLineListItem) list.getChildAt(1);
        list.showContextMenuForChild(row);
        // The row's menu appears as an alert dialog only after the looper runs.
        ShadowLooper.idleMainLooper();
        // the row's menu: Open, Edit bookmark, Delete bookmark
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(bookmarks.getString(StringIds.bookmarks_menu_edit), menu.getItemAtPosition(1).toString());
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) editor.findViewById(IdResources.bookmarks_editor_name)).setText("Renamed");
        ((EditText) editor.findViewById(IdResources.bookmarks_editor_location)).setText("http://example.org/moved");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The same row view now shows the new name and location, so the edit reaches the list
        // without reopening it.
        assertEquals("Renamed", row.getText1().getText().toString());
        assertEquals("http://example.org/moved", row.getText2().getText().toString());
    }
}
