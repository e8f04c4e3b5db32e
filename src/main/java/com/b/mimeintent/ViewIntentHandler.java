/*
 * Handles any media source whose MIME type can be resolved, by building an ACTION_VIEW intent with
 * the source's URI and that type. Each method resolves the type again instead of sharing one
 * result.
 */
package com.b.mimeintent;

import android.content.Intent;

public class ViewIntentHandler implements IntentHandler {
    @Override
    public boolean canHandle(MediaSource mediaSource) {
        String mimeType=MimeTypes.resolveMimeType(mediaSource);
        return mimeType != null;
    }

    @Override
    public Intent createIntent(MediaSource mediaSource) {
        String mimeType = MimeTypes.resolveMimeType(mediaSource);
        // Returns null in the same cases where canHandle returns false.
        if (mimeType == null) {
            return null;
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(mediaSource.getUri(), mimeType);
            return i;
        }
    }

    @Override
    public String getViewerType(MediaSource mediaSource) {
        String mimeType=MimeTypes.resolveMimeType(mediaSource);
        String action = "default";
        if (mimeType == null) {
            action = "unable-to-handle";
        } else if ("application/vnd.android.package-archive".equals(mimeType)) {
            action = "install";
        } else {
            // A type with no slash, or one that starts with a slash, is compared whole, so a bare
            // "audio" still gives play.
            int mimeKindSymbol = mimeType.indexOf('/');
            String mimeKind = mimeType;
            if (mimeKindSymbol > 0) {
                mimeKind = mimeType.substring(0, mimeKindSymbol);
            }
            if ("audio".equals(mimeKind) || "video".equals(mimeKind)) {
                action = "play";
            }
        }
        return action;
    }
}
