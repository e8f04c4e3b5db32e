/*
 * Works out a MIME type for a media source in up to three steps. It uses the declared type if the
 * platform map knows it. Otherwise it guesses from the file extension in the URI path. Failing
 * that, it picks a wildcard type from the category name, and returns null if nothing matches.
 */
package com.b.mimeintent;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.regex.Pattern;

public class MimeTypes {
    private static String extractExtension(Uri uri) {
        String result = null;
        String filename = uri != null ? uri.getEncodedPath() : null;
        if (filename != null) {
            // Only the last path segment is kept; for example, /music/song.mp3 becomes song.mp3.
            int sep = filename.lastIndexOf('/');
            if (sep >= 0) {
                filename = filename.substring(sep + 1);
            }
            // A name with any character other than letters, digits and _ . - ( ) % gives no
            // extension. song.mp3 gives mp3, while a name with no dot gives null.
            if (filename.length() > 0 && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    result = filename.substring(dotPos + 1);
                }
            }
        }
        return result;
    }

    public static String resolveMimeType(MediaSource mediaSource) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeType = mediaSource.getMimeType();
        if (mimeType == null || !mime.hasMimeType(mimeType)) {
            String extension = extractExtension(mediaSource.getUri());
            mimeType = mime.getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                String category = mediaSource.getCategory();
                // Category names are matched exactly, including case; any other name leaves the
                // type null.
                if ("Music".equals(category)) {
                    mimeType = "audio/*";
                } else if ("Movies".equals(category)) {
                    mimeType = "video/*";
                } else if ("Pictures".equals(category)) {
                    mimeType = "image/*";
                } else {
                    mimeType = null;
                }
            }
        }
        return mimeType;
    }
}
