package com.app.core.transition;

import com.b.a.transition.ImageSource;

/**
 * Receives the one result of an image request.
 */
public interface ImageRequestCallback {
    void onImageLoaded(ImageRequest request, ImageSource image);

    void onRequestFailed(ImageRequest request, RequestError error);
}
