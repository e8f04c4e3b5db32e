/*
 * Checks that the video-page resolvers turn a page link into a direct media link, a title and a
 * file name, with each site's answer served by LocalSites. Every test serves a made-up page or
 * config, looks a handler up in the shared HandlerRegistry or builds one, and then drives one or
 * both of two paths. The blocking path calls resolveLegacy on a worker thread. The asynchronous
 * path calls resolve(...).start() and gets its MediaResult through a callback. The last test
 * covers links that are unknown or unsupported and pages that hold no media link.
 */
package com.b.a.videoresolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class VideoResolveTest {
    private final HandlerRegistry registry = HandlerRegistry.getInstance();

    @Before
    public void registerHandlers() throws Exception {
        // Runs before each test, ahead of any serve call, so a test only sees the pages it serves
        // itself.
        LocalSites.reset();
        // as SplashActivity does
        registry.register(new DailymotionHandler());
        registry.register(new VimeoHandler());
    }

    /**
     * Builds {"name": name, key: value}, the node shape that dailymotionPage nests four levels
     * deep.
     */
    private static JSONObject named(String name, String key, Object value) throws Exception {
        return new JSONObject().put("name", name).put(key, value);
    }

    /**
     * Wraps a video URL the way the Dailymotion resolver expects to find it. The chain is root,
     * then background, then main, then auditudeLoader, whose param holds
     * externalTargetingParams.video_url and targetingParams.DMTITLE. That whole tree goes into
     * {"sequence":[root]}, is URL-encoded and sits as the string value of info.sequence in a
     * script tag. The resolver must undo each layer, and the expected title "Cats.mp4" comes from
     * DMTITLE "Cats" plus the extension.
     */
    private static String dailymotionPage(String videoUrl) throws Exception {
        JSONObject param = new JSONObject()
                .put("externalTargetingParams", new JSONObject().put("video_url", videoUrl))
                .put("targetingParams", new JSONObject().put("DMTITLE", "Cats"));
        JSONObject loader = named("auditudeLoader", "param", param);
        JSONObject main = named("main", "layerList", new JSONArray().put(loader));
        JSONObject background = named("background", "sequenceList", new JSONArray().put(main));
        JSONObject root = named("root", "layerList", new JSONArray().put(background));
        // URL-encoding turns the JSON's double quotes into %22, so the tree can sit inside a
        // double-quoted script string without ending it.
        String sequence = new JSONObject().put("sequence", new JSONArray().put(root)).toString();
        return "<html><script>var info = {\"sequence\":\""
                + URLEncoder.encode(sequence, "UTF-8") + "\"};</script></html>";
    }

    /** Runs the blocking call off the main thread, as a download task does. */
    private static MediaResult resolveBlocking(LegacyMediaHandler handler, Uri uri,
            ResolveOptions options) throws Exception {
        // The blocking call runs on its own thread so the test thread stays free to run
        // LocalSites.idleUntil until the future is done. After isDone, get() returns at once, and
        // it rethrows any exception from resolveLegacy wrapped in an ExecutionException.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        Future<MediaResult> result = thread.submit(() -> handler.resolveLegacy(uri, options));
        LocalSites.idleUntil(result::isDone);
        thread.shutdown();
        return result.get();
    }

    @Test
    public void aDailymotionPageResolvesToItsMp4LinkOnBothPaths() throws Exception {
        LocalSites.serve("/video/x7cats", "text/html", dailymotionPage("http://localhost/cats.mp4"));
        Uri page = Uri.parse("http://www.dailymotion.com/video/x7cats");

        // An empty Bundle gives the handler's default options. The file name "x7cats.mp4" comes
        // from the page's last path segment, not from the media URL.
        LegacyMediaHandler handler = registry.findLegacyForUri(page);
        MediaResult result = resolveBlocking(handler, page, handler.parseOptions(new Bundle()));
        assertEquals("http://localhost/cats.mp4", result.getUri().toString());
        assertEquals("Cats.mp4", result.getTitle());
        assertEquals("x7cats.mp4", result.getFileName());

        // A one-slot array lets the callback lambda hand its result out, because a lambda can't
        // assign a local variable.
        MediaResult[] delivered = new MediaResult[1];
        // The asynchronous path is given null options and still has to find the same link.
        registry.findHandlerForUri(page).resolve(page, null, r -> delivered[0] = r).start();
        LocalSites.idleUntil(() -> delivered[0] != null);
        assertEquals("http://localhost/cats.mp4", delivered[0].getUri().toString());
    }

    @Test
    public void aVimeoVideoResolvesToThePreferredStreamOnBothPaths() throws Exception {
        String config = new JSONObject()
                .put("video", new JSONObject().put("title", "Dogs"))
                .put("request", new JSONObject().put("files", new JSONObject().put("h264",
                        new JSONObject()
                                .put("hd", new JSONObject().put("url", "http://localhost/hd.mp4"))
                                .put("sd", new JSONObject().put("url", "http://localhost/sd.mp4")))))
                .toString();
        LocalSites.serve("/video/4242/config", "application/json", config);
        Uri page = Uri.parse("https://vimeo.com/4242");
        Bundle bundle = new Bundle();
        // The list is tried in order. There is no "mobile" stream in the config, so "sd" is
        // picked. The empty Bundle at the end of this test yields "hd", so the default preference
        // ranks hd first.
        bundle.putString("vimeo.preferredQuality", "mobile,sd,hd");

        LegacyMediaHandler handler = registry.findLegacyForUri(page);
        assertEquals("vimeo", handler.getName());
        MediaResult result = resolveBlocking(handler, page, handler.parseOptions(bundle));
        assertEquals("http://localhost/sd.mp4", result.getUri().toString());
        assertEquals("Dogs.mp4", result.getTitle());

        MediaResult[] delivered = new MediaResult[1];
        handler.resolve(page, handler.parseOptions(new Bundle()), r -> delivered[0] = r).start();
        LocalSites.idleUntil(() -> delivered[0] != null);
        assertEquals("http://localhost/hd.mp4", delivered[0].getUri().toString());
    }

    @Test
    public void aYouTubeVideoResolvesToThePreferredFormat() throws Exception {
        // Each stream is a form-encoded entry. Itag 43 is webm with a quoted codecs value, and
        // itag 18 is mp4 with a separate sig field.
        String webm = "itag=43&url=" + URLEncoder.encode("http://localhost/v.webm", "UTF-8")
                + "&type=" + URLEncoder.encode("video/webm; codecs=\"vp8.0, vorbis\"", "UTF-8");
        String mp4 = "itag=18&url=" + URLEncoder.encode("http://localhost/v.mp4?id=1", "UTF-8")
                + "&type=" + URLEncoder.encode("video/mp4", "UTF-8") + "&sig=ABC";
        // The two entries are joined with a comma and encoded again as one field of the
        // get_video_info answer, so the resolver has to decode twice. "Cat+video" decodes to the
        // title "Cat video".
        LocalSites.serve("/get_video_info", "application/x-www-form-urlencoded",
                "status=ok&title=Cat+video&url_encoded_fmt_stream_map="
                        + URLEncoder.encode(webm + "," + mp4, "UTF-8"));
        YouTubeResolver youtube = new YouTubeResolver();
        Uri page = Uri.parse("http://m.youtube.com/watch?v=abcdefghijk");
        // The id is taken from the v query parameter, and the m. host is accepted.
        assertEquals("abcdefghijk", youtube.parseVideoId(page));
        Bundle bundle = new Bundle();
        // With "18,43" itag 18 wins, so the mp4 URL is chosen and sig=ABC is appended to it as
        // &signature=ABC. With "43" alone the webm stream is chosen, and the extension follows the
        // stream type.
        bundle.putString("youtube_pref_fmts", "18,43");

        MediaResult result = resolveBlocking(youtube, page, youtube.parseOptions(bundle));
        assertEquals("http://localhost/v.mp4?id=1&signature=ABC", result.getUri().toString());
        assertEquals("Cat video.mp4", result.getTitle());
        assertEquals("abcdefghijk.mp4", result.getFileName());

        bundle.putString("youtube_pref_fmts", "43");
        assertEquals("abcdefghijk.webm",
                resolveBlocking(youtube, page, youtube.parseOptions(bundle)).getFileName());
    }

    @Test
    public void unknownHostsEmptyPagesAndUnsupportedLinksGiveNoMediaLink() throws Exception {
        // An empty page, and a page on a host variant with nothing served, still give a
        // MediaResult. It is the URI inside that is null. The options may be null.
        LocalSites.serve("/video/x7empty", "text/html", "");
        DailymotionHandler dailymotion = new DailymotionHandler();
        for (String page : new String[] {
                "http://www.dailymotion.com/video/x7empty", "http://fr.dailymotion.com/video/x1" }) {
            assertNull(resolveBlocking(dailymotion, Uri.parse(page), null).getUri());
        }
        // Only video paths on known hosts get a handler. A user page and an unknown host both give
        // null.
        assertNull(registry.findHandlerForUri(Uri.parse("http://www.dailymotion.com/user/x1")));
        assertNull(registry.findHandlerForUri(Uri.parse("http://example.org/video/1")));
        // A YouTube URL with no v parameter has no video id, while a youtu.be short link is still
        // accepted.
        assertSame(null, new YouTubeResolver().parseVideoId(Uri.parse("http://www.youtube.com/feed")));
        assertTrue(new YouTubeResolver().canHandle(Uri.parse("https://youtu.be/abcdefghijk")));
    }
}
