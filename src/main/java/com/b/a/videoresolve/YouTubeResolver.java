/*
 * One blocking routine serves both resolve interfaces. resolve wraps resolveLegacy in LegacyWork
 * and launches it with the listener. resolveLegacy reads the id, downloads the video info, splits
 * its form-encoded stream map and returns the first matching stream. parseOptions produces the
 * Options that resolveLegacy reads; any other options object means the default formats.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.b.a.e.task.AsyncLauncher;
import com.b.a.e.task.CancelSignal;
import com.b.a.e.task.Work;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves a YouTube watch page through the video info of the video: the first stream whose
 * format code is in the preferred list wins.
 */
public class YouTubeResolver implements MediaHandler, LegacyMediaHandler {
    /**
     * Format codes, best first: 720p and 360p MP4, 360p WebM, then the 3GP ones.
     */
    private static final String[] DEFAULT_FORMATS = { "22", "18", "43", "36", "17" };

    @Override
    public ResolveHandle resolve(Uri uri, ResolveOptions options, ResultListener listener) {
        // This call only launches the work and returns its handle; the resolving itself happens
        // inside LegacyWork.
        return AsyncLauncher.launch(new LegacyWork(this, uri, options), listener);
    }

    /**
     * Reads "youtube_pref_fmts", comma-separated format codes; empty or missing gives the
     * defaults.
     */
    @Override
    public ResolveOptions parseOptions(Bundle bundle) {
        Options options = new Options();
        String formats = bundle == null ? null : bundle.getString("youtube_pref_fmts");
        // No trimming happens here: "22, 18" gives "22" and " 18", and each code is trimmed when
        // it is matched.
        options.formats = TextUtils.isEmpty(formats) ? DEFAULT_FORMATS : formats.split(",");
        return options;
    }

    @Override
    public MediaResult resolveLegacy(Uri uri, ResolveOptions options) {
        String videoId = parseVideoId(uri);
        if (videoId == null) {
            return MediaResult.error(this, 2, "missing videoId");
        }
        String[] formats = options instanceof Options ? ((Options) options).formats : DEFAULT_FORMATS;
        Uri infoUri = Uri.parse("http://www.youtube.com/get_video_info?el=detailpage").buildUpon()
                .appendQueryParameter("video_id", videoId).build();
        // Blocks for the download, which is why resolve runs this method through LegacyWork.
        Map info = parseQuery(HttpHelper.fetchUri(infoUri, HttpHelper.newDefaultHeaders()));
        String streamMap = (String) info.get("url_encoded_fmt_stream_map");
        // A missing or empty stream map counts as no streams, and the info's reason, when present,
        // becomes the message.
        if (TextUtils.isEmpty(streamMap)) {
            String reason = (String) info.get("reason");
            return MediaResult.error(this, 1, reason != null ? reason : "no streams");
        }
        String[] streams = streamMap.split(",");
        // Formats are the outer loop, so the list's order beats the order of the streams. With
        // formats 22,18 and streams 18 then 22, itag 22 is chosen.
        for (String format : formats) {
            for (String stream : streams) {
                Map fields = parseQuery(stream);
                // A stream without a url never matches, even when its itag does.
                if (format.trim().equals(fields.get("itag")) && fields.get("url") != null) {
                    YoutubeRequest request = new YoutubeRequest();
                    request.format = format.trim();
                    request.extension = extensionFor((String) fields.get("type"));
                    request.title = (String) info.get("title");
                    request.videoId = videoId;
                    String signature = (String) fields.get("sig");
                    // A sig field is appended as a signature parameter; without one the url is
                    // used unchanged.
                    request.url = (String) fields.get("url")
                            + (signature != null ? "&signature=" + signature : "");
                    return request.toResult(this);
                }
            }
        }
        return MediaResult.error(this, 1, "no preferred format");
    }

    @Override
    public String getName() {
        return "youtube";
    }

    @Override
    public boolean canHandle(Uri uri) {
        String scheme = uri.getScheme();
        // Only http and https links count, and only when an id can be read from them.
        return ("http".equals(scheme) || "https".equals(scheme)) && parseVideoId(uri) != null;
    }

    /**
     * Reads the id from /watch?v=ID (also in a "#/watch?v=ID" fragment), /embed/ID and /v/ID on
     * youtube.com and its subdomains, and from youtu.be/ID.
     *
     * @return the id, or <code>null</code> for other links
     */
    public String parseVideoId(Uri uri) {
        String host = uri.getHost();
        List<String> segments = uri.getPathSegments();
        String id = null;
        if ("youtu.be".equals(host)) {
            id = segments.isEmpty() ? null : segments.get(0);
        } else if (host != null && (host.equals("youtube.com") || host.endsWith(".youtube.com"))) {
            String fragment = uri.getFragment();
            if (segments.size() == 1 && segments.get(0).equals("watch")) {
                id = uri.getQueryParameter("v");
            } else if (segments.size() == 2
                    && (segments.get(0).equals("embed") || segments.get(0).equals("v"))) {
                id = segments.get(1);
            } else if (fragment != null && fragment.startsWith("/watch?")) {
                // Parsing the fragment as a relative URI makes its query readable: a fragment of
                // /watch?v=abc yields abc.
                id = Uri.parse(fragment).getQueryParameter("v");
            }
        }
        // An empty id, for example from /watch?v=, is treated like no id.
        return TextUtils.isEmpty(id) ? null : id;
    }

    /**
     * File extension, with its dot, for a stream's MIME type such as "video/webm; codecs=...".
     */
    private static String extensionFor(String type) {
        // Example: "video/webm; codecs=vp8" splits to "video/webm", which gives .webm.
        String mime = type == null ? "" : type.split(";")[0].trim();
        if (mime.equals("video/webm")) {
            return ".webm";
        } else if (mime.equals("video/3gpp")) {
            return ".3gp";
        } else if (mime.equals("video/x-flv")) {
            return ".flv";
        }
        // An unknown or missing type defaults to .mp4.
        return ".mp4";
    }

    /**
     * Splits form-encoded text into decoded names and values.
     */
    private static Map parseQuery(String query) {
        Map result = new HashMap();
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // index > 0 drops pairs with no '=' and pairs with an empty name. A repeated name
            // keeps its last value.
            if (index > 0) {
                result.put(decode(pair.substring(0, index)), decode(pair.substring(index + 1)));
            }
        }
        return result;
    }

    private static String decode(String value) {
        // '+' turns into a space before percent-decoding, so an encoded %2B still ends as a
        // literal plus: a+b%2Bc decodes to a b+c.
        return Uri.decode(value.replace("+", " "));
    }

    /**
     * parseOptions builds these and always fills formats.
     */
    static class Options implements ResolveOptions {
        String[] formats;
    }

    /**
     * Runs the blocking resolve on the registry's executor.
     */
    static class LegacyWork implements Work {
        /**
         * Keeps the arguments of resolve so the work can call resolveLegacy later.
         */
        final YouTubeResolver resolver;
        final Uri uri;
        final ResolveOptions options;

        LegacyWork(YouTubeResolver resolver, Uri uri, ResolveOptions options) {
            this.resolver = resolver;
            this.uri = uri;
            this.options = options;
        }

        @Override
        public MediaResult run(CancelSignal signal) {
            return resolver.resolveLegacy(uri, options);
        }
    }
}
