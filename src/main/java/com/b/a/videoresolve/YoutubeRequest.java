/*
 * Holds one chosen YouTube stream and turns it into a success result.
 */
package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

class YoutubeRequest {
    public String format;
    public String extension;
    public String title;
    public String videoId;
    public String url;

    MediaResult toResult(MediaHandler handler) {
        // extension is appended as given, so it must carry its own dot: title "Clip" with ".mp4"
        // gives "Clip.mp4", and the file name is videoId plus extension.
        String resultTitle = TextUtils.isEmpty(title) ? null : title + extension;
        Bundle extras = new Bundle();
        extras.putString("youtube.format", format);
        return MediaResult.success(handler, Uri.parse(url), resultTitle, videoId + extension, extras);
    }
}
