/*
 * Describes a media item by its declared MIME type, category name and URI.
 */
package com.b.mimeintent;

import android.net.Uri;

public interface MediaSource {
    public String getMimeType();

    public String getCategory();

    public Uri getUri();
}
