/*
 * Checks how ViewIntentHandler turns a finished download into an ACTION_VIEW intent. The MIME type
 * comes from the file extension, or from the category when the extension is not known. The handler
 * also labels the kind of viewer. Every source here has a null MIME type, so the handler must work
 * the type out itself.
 */
package com.b.mimeintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewIntentHandlerTest {
    private static MediaSource source(String mime, String category, String path) {
        return new MediaSource() {
            public String getMimeType() { return mime; }
            public String getCategory() { return category; }
            public Uri getUri() { return Uri.fromFile(new java.io.File(path)); }
        };
    }

    @Test
    public void aFinishedDownloadOpensWithTheAppForItsType() {
        ViewIntentHandler handler = new ViewIntentHandler();
        Intent video = handler.createIntent(source(null, "Movies", "/sd/Movies/clip.mp4"));
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // ".mp4" maps to "video/mp4", and the "Movies" category is not needed.
        assertEquals("video/mp4", video.getType());
        assertEquals("file:///sd/Movies/clip.mp4", video.getDataString());
        // The viewer label follows the type. A video gives "play" and an .apk gives "install".
        assertEquals("play", handler.getViewerType(source(null, "Movies", "/sd/Movies/clip.mp4")));
        assertEquals("install",
                handler.getViewerType(source(null, "Downloads", "/sd/Download/app.apk")));

        // no known extension: the category decides, and without one nothing opens it
        assertEquals("image/*",
                handler.createIntent(source(null, "Pictures", "/sd/Pictures/photo")).getType());
        // With no extension and the "Downloads" category there is no type. canHandle is false,
        // createIntent returns null and the label is "unable-to-handle", and all three agree.
        assertFalse(handler.canHandle(source(null, "Downloads", "/sd/Download/blob")));
        assertNull(handler.createIntent(source(null, "Downloads", "/sd/Download/blob")));
        assertEquals("unable-to-handle",
                handler.getViewerType(source(null, "Downloads", "/sd/Download/blob")));
    }
}
