/*
 * One object acts as starter, canceller and download callback. resolveAsync hands it to Launcher,
 * start keeps the handle and builds the config download, and onReceiveValue turns the downloaded
 * bytes into a MediaResult for the handle's delegate. A null options argument falls back to the
 * default format order.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.b.a.e.sync.Canceller;
import com.b.a.e.sync.Handle;
import com.b.a.e.sync.Launcher;
import com.b.a.e.sync.Starter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves one Vimeo video: fetches the player's config of the video and picks the first of the
 * preferred streams that it offers.
 */
class VimeoResolver implements Starter, Canceller, ValueCallback<byte[]> {
    private final VimeoHandler handler;
    private final Uri uri;
    private final VimeoOptions options;
    private Handle handle;
    private DownloadControl control;

    VimeoResolver(VimeoHandler handler, Uri uri, VimeoOptions options) {
        this.handler = handler;
        this.uri = uri;
        this.options = options == null ? new VimeoOptions() : options;
    }

    ResolveHandle resolveAsync(ResultListener listener) {
        return Launcher.launch(listener, this);
    }

    @Override
    public void start(Handle handle) {
        this.handle = handle;
        String videoId = handler.extractVideoId(uri);
        if (videoId == null) {
            // A link without a readable id ends at once, without any download; code 2 marks this
            // case, and code 1 marks every later failure.
            handle.getDelegate().onResult(MediaResult.error(handler, 2, "missing videoId"));
            return;
        }
        // The id goes into the path as it is; for example, id 123 gives a path of
        // /video/123/config.
        Uri configUri = Uri.parse("http://player.vimeo.com/video/" + videoId + "/config");
        control = new MediaRequestBuilder(configUri).execute(this);
        // The canceller is registered only after control exists, because cancel calls
        // control.cancel().
        handle.setCanceller(this);
        // The download starts after registration, so a cancel that arrives during the download can
        // already reach control.
        control.start();
    }

    @Override
    public boolean cancel() {
        control.cancel();
        return true;
    }

    @Override
    public void onReceiveValue(byte[] config) {
        // A null array stands for a failed download; anything else is decoded with the platform's
        // default charset and parsed.
        handle.getDelegate().onResult(config == null
                ? MediaResult.error(handler, 1, "unable to fetch the config")
                : parseConfig(new String(config)));
    }

    private MediaResult parseConfig(String config) {
        try {
            JSONObject root = new JSONObject(config);
            // If request, files or h264 is missing, getJSONObject throws, and the result is the
            // parse error.
            JSONObject streams = root.getJSONObject("request").getJSONObject("files")
                    .getJSONObject("h264");
            String title = root.optJSONObject("video") == null ? null
                    : root.getJSONObject("video").optString("title", null);
            String videoId = handler.extractVideoId(uri);
            // Example: with hd, sd, mobile and a config offering only sd, hd gives no url and is
            // skipped, and sd becomes the result.
            for (String format : options.preferredFormats) {
                JSONObject stream = streams.optJSONObject(format.trim());
                String url = stream == null ? null : stream.optString("url", null);
                if (!TextUtils.isEmpty(url)) {
                    // Without a title the first name is null; the second name always comes from
                    // the video id.
                    String name = TextUtils.isEmpty(title) ? null : title + ".mp4";
                    return MediaResult.success(handler, Uri.parse(url), name, videoId + ".mp4");
                }
            }
            return MediaResult.error(handler, 1, "no preferred stream");
        } catch (JSONException e) {
            return MediaResult.error(handler, 1, "unable to parse the config");
        }
    }
}
