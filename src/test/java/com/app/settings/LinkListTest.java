/*
 * Checks the link list that the browser's download button opens. The list scans the current page
 * for links, images and frames, and shows each one's label with a size taken from the server. From
 * there, checked rows are queued through DownloadActivity and DownloadService. serveThePage
 * answers every request from a local server and fakes mounted external storage, so downloads land
 * in files the tests read back. Links to video pages are resolved to a media file before saving,
 * and the saved interestingItemTypes preference limits which kinds are listed.
 */
package com.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.settings.download.Download;
import com.app.settings.download.DownloadManager;
import com.cyrilix.prompt.AcceptLogStore;
import com.melvinor.ids.IdResources;

import info.solrizo.vid.android.AppStart;
import info.solrizo.vid.android.DownloadActivity;
import info.solrizo.vid.android.DownloadService;
import info.solrizo.vid.android.LinksActivity;
import info.solrizo.vid.android.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class LinkListTest {
    /**
     * Holds a link, an image and a relative link, so opening it gives three rows.
     */
    private static final String PAGE = "http://localhost/links/page.html";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers GET with the body and HEAD with its length, as a web server does. */
    private static void serveFile(String path, String type, byte[] body) {
        LocalSites.serve(path, exchange -> {
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                // A length of -1 sends headers with no body, so a HEAD answer carries only
                // Content-Length, for example 10 for clip.mp4, and the size is known without
                // fetching the file.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            } else {
                LocalSites.reply(exchange, 200, type, body);
            }
        });
    }

    @Before
    public void serveThePage() throws Exception {
        // Handlers left by an earlier test are dropped before the page and its three files are
        // served again.
        LocalSites.reset();
        LocalSites.serve("/links/page.html", "text/html", "<html><body>"
                + "<a href=\"/files/clip.mp4\">Clip</a>"
                + "<img src=\"/files/pic.png\" alt=\"Picture\">"
                + "<a href=\"doc.pdf\">Doc</a></body></html>");
        serveFile("/files/clip.mp4", "video/mp4", "0123456789".getBytes());
        serveFile("/files/pic.png", "image/png", new byte[20]);
        // doc.pdf is linked relatively, so it resolves against /links/ and must be served there,
        // not under /files/.
        serveFile("/links/doc.pdf", "application/pdf", new byte[30]);
        // the download list reads the app's manager; a singleton from an earlier test is replaced
        Field instance = DownloadManager.class.getDeclaredField("instance");
        // setAccessible opens the field; it then gets the object the application hands out as its
        // progress delegate, so the list screens and the service see the same manager.
        instance.setAccessible(true);
        instance.set(null, ((BaseApplication) app).getDownloadProgressDelegateProxy());
        // "Never" to the rating prompt, so that no prompt comes between the browser and the list
        app.getSharedPreferences("appevaluation", 0).edit().putBoolean("disabled", true).commit();
        // Downloads write to external storage, so it must read as mounted and have StatFs figures
        // registered for its directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    /**
     * The title bar click only starts an intent; the helper checks that it targets LinksActivity
     * and builds that activity from it.
     */
    private static LinksActivity openLinks(MainActivity browser) {
        browser.findViewById(IdResources.titlebarDownload).performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), intent.getComponent().getClassName());
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
        ListView list = (ListView) links.findViewById(android.R.id.list);
        // The scan finishes later than setup, so the list is read only once it has an adapter.
        LocalSites.idleUntil(() -> list.getAdapter() != null);
        return links;
    }

    /**
     * The browser is started on the given page through its url extra before the link list is
     * opened.
     */
    private LinksActivity openLinks(String page) {
        Intent start = new Intent(app, MainActivity.class).putExtra("url", page);
        return openLinks(Robolectric.buildActivity(MainActivity.class, start).setup().get());
    }

    /**
     * Each row is rendered with no recycled view and its text is read, so the result follows
     * adapter order.
     */
    private static List<String> rows(LinksActivity links) {
        ListView list = (ListView) links.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /**
     * Formatter uses the app's context, so the size text matches how the list formats it, for
     * example Clip with size 10.
     */
    private String sized(String label, long size) {
        return label + " (" + Formatter.formatFileSize(app, size) + ")";
    }

    @Test
    public void theLinkListShowsThePagesFilesWithSizesAndDownloadsTheCheckedOnes() throws Exception {
        LinksActivity links = openLinks(PAGE);
        // Row order is not page order: Picture, second on the page, comes last.
        assertEquals(Arrays.asList(sized("Clip", 10), sized("Doc", 30), sized("Picture", 20)),
                rows(links));

        ListView list = (ListView) links.findViewById(android.R.id.list);
        // The first two rows, Clip and Doc, are checked; Picture stays unchecked.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        links.findViewById(IdResources.downloadButton).performClick();
        // The list screen finishes once it hands the checked items on to DownloadActivity.
        assertTrue(links.isFinishing());
        Intent enqueue = shadowOf(links).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), enqueue.getComponent().getClassName());

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, enqueue)
                .setup().get();
        // DownloadActivity only asks for the service to start; the test builds the service from
        // that intent so the queue actually runs.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create();
        Adapter rows = downloads.getListAdapter();
        // Both downloads must be listed and done before their status is read; each then shows 4.
        LocalSites.idleUntil(() -> rows.getCount() == 2 && ((Download) rows.getItem(0)).isDone()
                && ((Download) rows.getItem(1)).isDone());
        for (int i = 0; i < 2; i++) {
            assertEquals(4, ((Download) rows.getItem(i)).getStatus());
        }
        File root = Environment.getExternalStorageDirectory();
        // The video is saved under Movies and the PDF under Download, so the folder follows the
        // file's type.
        assertEquals("0123456789", new String(Files.readAllBytes(new File(root, "Movies/clip.mp4").toPath())));
        assertEquals(30, new File(root, "Download/doc.pdf").length());
    }

    @Test
    public void anImageWhoseSizeTheServerDoesNotTellIsListedWithoutOne() {
        LocalSites.serve("/links/gone.html", "text/html", "<html><body>"
                + "<img src=\"/files/pic.png\" alt=\"Picture\"><img src=\"/files/gone.png\" alt=\"Gone\">"
                + "</body></html>");
        // Nothing is served at /files/gone.png, so its size is unknown and its row is the bare alt
        // text, with no parentheses.
        assertEquals(Arrays.asList(sized("Picture", 20), "Gone"),
                rows(openLinks("http://localhost/links/gone.html")));
    }

    @Test
    public void linksAndFramesToVideoPagesAreListedAndADownloadSavesTheResolvedVideo() throws Exception {
        // A link is listed under its text and a frame under its src URL, as the assertion below
        // expects.
        LocalSites.serve("/links/videos.html", "text/html", "<html><body>"
                + "<a href=\"http://www.dailymotion.com/video/x7cats\">Cats</a>"
                + "<iframe src=\"http://vimeo.com/4242\"></iframe></body></html>");
        // the Dailymotion page names its video's file in its player's sequence
        LocalSites.serve("/video/x7cats", "text/html", "<html><script>var info = {\"sequence\":\""
                + URLEncoder.encode("{\"sequence\":[{\"name\":\"root\",\"layerList\":[{\"name\":\"background\","
                + "\"sequenceList\":[{\"name\":\"main\",\"layerList\":[{\"name\":\"auditudeLoader\","
                + "\"param\":{\"externalTargetingParams\":{\"video_url\":\"http://localhost/files/clip.mp4\"},"
                + "\"targetingParams\":{\"DMTITLE\":\"Cats\"}}}]}]}]}]}", "UTF-8") + "\"};</script></html>");
        // The app is launched once before the browser used here is started with the videos page.
        AppStart.launch();
        LinksActivity links = openLinks("http://localhost/links/videos.html");
        assertEquals(Arrays.asList("Cats", "http://vimeo.com/4242"), rows(links));

        ((ListView) links.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        links.findViewById(IdResources.downloadButton).performClick();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class,
                shadowOf(links).getNextStartedActivity()).setup().get();
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create();
        Adapter rows = downloads.getListAdapter();
        LocalSites.idleUntil(() -> rows.getCount() == 1 && ((Download) rows.getItem(0)).isDone());
        assertEquals(4, ((Download) rows.getItem(0)).getStatus());
        // The file is named after the video id x7cats, not after clip.mp4, which it was fetched
        // from.
        assertEquals("0123456789", new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "Movies/x7cats.mp4").toPath())));
    }

    @Test
    public void theLinkListHonoursTheSavedItemTypes() {
        // Only image and pdf remain, so Clip drops out while Doc and Picture keep their order.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("interestingItemTypes", new HashSet<>(Arrays.asList("image", "pdf")))
                .commit();
        assertEquals(Arrays.asList(sized("Doc", 30), sized("Picture", 20)), rows(openLinks(PAGE)));
    }

    @Test
    public void aYoutubePageListsItsVideoUnderItsOwnIdOnceTheSplashHasRunTwice() {
        LocalSites.serve("/watch", "text/html",
                "<video src=\"http://m.youtube.com/v/clip.mp4\" data-youtube-id=\"other\"></video>");
        // The reply uses the query with everything up to the last video_id= removed as the title,
        // so asking for other gives Video other.
        LocalSites.serve("/get_video_info", exchange -> LocalSites.reply(exchange, 200, "text/plain",
                ("title=Video+" + exchange.getRequestURI().getQuery().replaceAll(".*video_id=", ""))
                        .getBytes()));
        AppStart.launch();
        new AcceptLogStore(app).setFlag(true);
        // The AcceptLogStore flag is set between the first launch and the second; the second
        // launch returns the browser used below.
        MainActivity browser = (MainActivity) AppStart.launch();
        browser.loadUrl("http://m.youtube.com/watch?v=page");
        LinksActivity links = openLinks(browser);
        assertEquals(Arrays.asList("Video of this page", "Video other"), rows(links));
    }
}
