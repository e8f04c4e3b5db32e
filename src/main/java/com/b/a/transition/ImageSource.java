/*
 * Image for a transition, given as a drawable together with its Uri.
 */
package com.b.a.transition;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface ImageSource {
    public Uri getUri();
    public Drawable getDrawable();
}
