package com.b.a.videoresolve;

import android.net.Uri;

/**
 * The interface which allows to extract video id from URI
 */
public interface VideoIdExtractor {
    /**
     * Parses the video id
     *
     * @param uri the video uri
     * @return the video id or <code>null</code> if it cannot be identified
     */
    String extractVideoId(Uri uri);
}
