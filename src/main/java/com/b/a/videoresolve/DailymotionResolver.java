/*
 * Fetches a Dailymotion page and finds the embedded JSON "sequence", either inside a quoted link's
 * query or as a plain string, then walks that JSON to the video url and title. resolveUri drives
 * the steps: extractSequence and decodeQuery undo the url encoding, parseSequence turns the text
 * into JSON, and resolveJson builds the MediaResult. The video id read in resolveUri is kept in a
 * field for resolveJson, and the cancel signal must be set before resolveUri starts, so one
 * instance serves one resolution.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.e.task.CancelSignal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

class DailymotionResolver {
    final DailymotionHandler owner;
    private DailymotionHandler handler;
    private String videoId;
    private CancelSignal cancelSignal;

    DailymotionResolver(DailymotionHandler owner, DailymotionHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * Logs the failure and wraps it in an error result; code 2 means no video id, and code 1
     * covers every later failure.
     */
    private MediaResult failure(int code, String message) {
        Log.i(DailymotionHandler.TAG, String.format("find failed: %d %s", code, message));
        return MediaResult.error(handler, code, message);
    }

    MediaResult resolveUri(Uri uri, DailymotionOptions options) {
        if (options == null) {
            options = new DailymotionOptions();
        }

        MediaResult result = null;
        String videoId = handler.parseVideoId(uri);
        if (videoId == null) {
            result = failure(2, "missing videoId");
        } else {
            this.videoId = videoId;
            // Copies the defaults, so setting the user agent below does not touch the shared
            // default headers.
            RequestHeaders headers = new RequestHeaders(HttpHelper.newDefaultHeaders());
            headers.userAgent =
                    "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) "
                            + "AppleWebKit/534.16 (KHTML, like Gecko) "
                            + "Chrome/10.0.648.151 Safari/534.16";
            // A failed or non-200 fetch yields "", which matches neither pattern and so ends in
            // "sequence not found".
            String content = HttpHelper.fetchUri(uri, headers);
            // When cancelled, no result is built and the method returns null.
            if (!isCancelled()) {
                Matcher linkMatcher = DailymotionHandler.SEQUENCE_LINK_PATTERN.matcher(content);
                // The link form is tried first; its "sequence" parameter is pulled from the query
                // and decoded.
                if (linkMatcher.find()) {
                    String link = linkMatcher.group(1);
                    String sequence = extractSequence(link);
                    result = parseSequence(sequence);
                } else {
                    Matcher sequenceMatcher = DailymotionHandler.SEQUENCE_PATTERN.matcher(content);
                    if (sequenceMatcher.find()) {
                        // The plain form is decoded directly, e.g. "%7B%22a%22%3A1%7D" becomes
                        // {"a":1}.
                        result = parseSequence(decodeQuery(sequenceMatcher.group(1)));
                    } else {
                        result = failure(1, "sequence not found");
                    }
                }
            }
        }
        return result;
    }

    private MediaResult resolveJson(JSONObject object) {
        String urlSource = null;
        String title = null;
        NodeFactory factory = new NodeFactory();
        JsonObjectNode mainObject = (JsonObjectNode)factory.wrapObject(object);
        // Each findByName picks the first array element whose "name" matches; a miss returns a
        // node wrapping null rather than null itself.
        JsonObjectNode metadata = mainObject
                .getNamedArray("sequence")
                .findByName("root")
                .getNamedArray("layerList")
                .findByName("background")
                .getNamedArray("sequenceList")
                .findByName("main")
                .getNamedArray("layerList")
                .findByName("auditudeLoader")
                .getObjectNode("param");
        urlSource = metadata
                .getObjectNode("externalTargetingParams")
                .getString("video_url");
        MediaResult result = null;
        // isEmpty covers both a missing url and an empty one.
        if (TextUtils.isEmpty(urlSource)) {
            result = failure(1, "unable to find the file url");
        } else {
            String sourceUri = Uri.decode(urlSource);
            title = metadata.getObjectNode("targetingParams").getString("DMTITLE");
            // With videoId "x7abc" and title "Cats", the result has title "Cats.mp4" and extension
            // "x7abc.mp4"; MediaResult turns any '/' in either into '-'.
            String name = TextUtils.isEmpty(title) ? null : title + ".mp4";
            result = MediaResult.success(handler, Uri.parse(sourceUri), name, videoId + ".mp4");
        }
        return result;
    }

    private String decodeQuery(String query) {
        // '+' becomes a space before decoding; in the other order, a decoded "%2B" would also be
        // turned into a space.
        return Uri.decode(query.replace("+", " "));
    }

    private boolean isCancelled() {
        // No signal, as on the legacy path, counts as not cancelled.
        return cancelSignal == null ? false : cancelSignal.isCancelled();
    }

    private String extractSequence(String query) {
        // split the query by hand and return the decoded value of the first "sequence" parameter
        String[] components = TextUtils.split(query, Pattern.quote("&"));
        String result = null;
        for (String component : components) {
            int position = component.indexOf('=');
            if (position != -1) {
                String key = decodeQuery(component.substring(0, position));
                if ("sequence".equals(key)) {
                    result = decodeQuery(component.substring(position + 1));
                    break;
                }
            }
        }
        return result;
    }

    private MediaResult parseSequence(String sequence) {
        MediaResult result = null;
        try {
            // A null or empty sequence becomes "", which JSONObject rejects, so it ends in the
            // same parse failure as malformed text.
            JSONObject object = new JSONObject(TextUtils.isEmpty(sequence) ? "" : sequence);
            result = resolveJson(object);
        } catch (JSONException e) {
            result = failure(1, "unable to parse/traverse the sequence");
        }
        return result;
    }

    void setCancelSignal(CancelSignal cancelSignal) {
        this.cancelSignal = cancelSignal;
    }
}
