/*
 * Describes a playable item by the Uri that the controller loads it from.
 */
package com.b.a.media;

import android.net.Uri;

public interface MediaInfo {
    public Uri getUri();
}
