package com.app.core.transition;

/**
 * Makes a new, not yet started, image request on each call.
 */
public interface ImageRequestFactory {
    ImageRequest createRequest();
}
