/*
 * Recognizes Dailymotion video page URIs and resolves them to a direct media link. It can do this
 * asynchronously, by wrapping a fresh DailymotionResolver in a SequenceCallback, or synchronously
 * through resolveLegacy. canHandle and the resolver share parseVideoId, so a URI is accepted only
 * if a video id can be read from its path.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;

import com.b.a.e.task.AsyncLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DailymotionHandler implements MediaHandler, LegacyMediaHandler, VideoIdExtractor {
    /** The log tag */
    public static String TAG = "DailymotionHandler";

    /**
     * Takes everything after "/video/": "/video/x7abc" gives "x7abc" and "/video/x7abc/more" gives
     * "x7abc/more", while "/video/" alone gives no id because at least one character is required.
     */
    private static final Pattern VIDEO_PATH_PATTERN = Pattern.compile("^/video/(.+)");
    /**
     * Captures the text of a JSON "sequence" string up to its first double quote; the resolver
     * decodes it before parsing.
     */
    final static Pattern SEQUENCE_PATTERN = Pattern.compile("\"sequence\":\"(.+?)\"");
    // quoted link whose query carries an url-encoded "sequence" parameter
    final static Pattern SEQUENCE_LINK_PATTERN = Pattern.compile(
            "\"(" + "[^\"]*" + "\\&sequence=\\%7[Bb]" + "[^\"]*" + ")\"");

    @Override
    public ResolveHandle resolve(Uri uri, ResolveOptions options, final ResultListener listener) {
        // A new resolver is made per call because it keeps the video id and the cancel signal as
        // fields.
        SequenceCallback wrapper =
                new SequenceCallback(this, new DailymotionResolver(this, this), uri, options);
        return AsyncLauncher.launch(wrapper, listener);
    }

    @Override
    public ResolveOptions parseOptions(Bundle extras) {
        return new DailymotionOptions();
    }

    @Override
    public MediaResult resolveLegacy(Uri uri, ResolveOptions options) {
        // Runs on the caller's thread with no cancel signal set, so the fetch and parse are never
        // cut short.
        return new DailymotionResolver(this, this).resolveUri(uri, (DailymotionOptions) options);
    }

    @Override
    public String getName() {
        return "dailymotion";
    }

    @Override
    public boolean canHandle(Uri uri) {
        boolean result = false;
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
            String host = uri.getHost();
            if (host != null && host.endsWith(".dailymotion.com")) {
                result = parseVideoId(uri) != null;
            }
        }
        return result;
    }

    final String parseVideoId(Uri uri) {
        String path = uri.getPath();
        String result = null;
        if (path != null) {
            Matcher matcher = VIDEO_PATH_PATTERN.matcher(path);
            if (matcher.find()) {
                result = matcher.group(1);
            }
        }
        return result;
    }

    @Override
    public String extractVideoId(Uri uri) {
        return parseVideoId(uri);
    }
}
