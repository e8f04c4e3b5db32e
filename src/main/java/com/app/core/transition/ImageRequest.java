package com.app.core.transition;

/**
 * One request for an ad image; its result goes to the callback given to start.
 */
public interface ImageRequest {
    void start(ImageRequestCallback callback);

    void cancel();
}
