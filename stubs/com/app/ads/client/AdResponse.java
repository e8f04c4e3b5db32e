/*
 * Stand-in for the transition-ad server client's answer: an image and the URL it links to.
 */
package com.app.ads.client;

import android.graphics.drawable.Drawable;

public class AdResponse {
    private final Drawable drawable;
    private final String url;

    public AdResponse(Drawable drawable, String url) {
        this.drawable = drawable;
        this.url = url;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getUrl() {
        return url;
    }
}
