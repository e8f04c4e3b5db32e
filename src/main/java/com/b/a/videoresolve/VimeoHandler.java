/*
 * Recognizes Vimeo video URIs by a numeric path id and reads Vimeo quality preferences from a
 * bundle. Resolution itself is delegated to VimeoResolver, or to BlockingFetch for the blocking
 * call.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.b.a.e.sync.BlockingFetch;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoHandler implements MediaHandler, LegacyMediaHandler, VideoIdExtractor {
    /**
     * The whole path must be the id, optionally after "/m/": "/123456" and "/m/123456" give
     * "123456", while "/123456/" or "/channels/123" give none.
     */
    private static final Pattern VIDEO_PATH_PATTERN = Pattern.compile("\\A/(?:m/)?(\\d+)\\z");

    @Override
    public ResolveHandle resolve(Uri uri, ResolveOptions options, final ResultListener listener) {
        // The options must be VimeoOptions or null, or the cast throws.
        return new VimeoResolver(this, uri, (VimeoOptions)options).resolveAsync(listener);
    }

    @Override
    public ResolveOptions parseOptions(Bundle extras) {
        VimeoOptions result = new VimeoOptions();
        // Accepts either a string array or a comma-separated string, e.g. "hd,sd" becomes ["hd",
        // "sd"].
        String[] quality = extras.getStringArray("vimeo.preferredQuality");
        if (quality == null) {
            String qualityString = extras.getString("vimeo.preferredQuality");
            if (qualityString != null) {
                quality = TextUtils.split(qualityString, ",");
            }
        }
        // An empty array or an empty string leaves preferredFormats unset here.
        if (quality != null && quality.length > 0) {
            result.preferredFormats = quality;
        }
        return result;
    }

    @Override
    public MediaResult resolveLegacy(Uri uri, ResolveOptions options) {
        return BlockingFetch.fetchBlocking(this, uri, options);
    }

    @Override
    public String getName() {
        return "vimeo";
    }

    @Override
    public boolean canHandle(Uri uri) {
        boolean result = false;
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
            String host = uri.getHost();
            // Both the bare host and any subdomain are accepted, unlike the Dailymotion check.
            if (host != null && (host.equals("vimeo.com") || host.endsWith(".vimeo.com"))) {
                result = extractVideoId(uri) != null;
            }
        }
        return result;
    }

    @Override
    public String extractVideoId(Uri uri) {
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
}
