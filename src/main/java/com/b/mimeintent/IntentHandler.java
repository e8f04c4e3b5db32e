/*
 * Checks whether a media source can be handled, builds the Intent for it, and names the viewer
 * type.
 */
package com.b.mimeintent;

import android.content.Intent;

public interface IntentHandler {
    public boolean canHandle(MediaSource mediaSource);

    public Intent createIntent(MediaSource mediaSource);

    public String getViewerType(MediaSource mediaSource);
}
