/*
 * Adapts an ad response into an ImageSource, taking the response's drawable and parsing its URL
 * string into a Uri once, at creation.
 */
package com.b.a.transition.ad;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.app.ads.client.AdResponse;
import com.b.a.transition.ImageSource;

class AdImage implements ImageSource {
    public static AdImage fromResponse(AdResponse resp) {
        AdImage image = new AdImage();
        image.drawable = resp.getDrawable();
        image.uri = Uri.parse(resp.getUrl());
        return image;
    }

    private Drawable drawable;
    private Uri uri;

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }
}
