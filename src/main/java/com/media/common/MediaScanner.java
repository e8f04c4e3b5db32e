/*
 * Wraps the platform's media scan for a single path; the callback is passed through unchanged.
 */
package com.media.common;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a new file, so that galleries and players list it.
 */
public class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFile(Context context, String path, String mimeType,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // A null type passes no type array at all, rather than an array holding null.
        MediaScannerConnection.scanFile(context, new String[] { path },
                mimeType == null ? null : new String[] { mimeType }, callback);
    }
}
