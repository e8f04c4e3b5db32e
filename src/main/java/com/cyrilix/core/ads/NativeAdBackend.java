/*
 * Shows, hides, pauses and resumes an ad placed inside a container view; each call gets both the
 * activity and the container that the ad lives in.
 */
package com.cyrilix.core.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad that lives in a container view of an activity (the ad ticker's container).
 */
public interface NativeAdBackend {
    void show(Activity activity, ViewGroup group);

    void hide(Activity activity, ViewGroup group);

    void pause(Activity activity, ViewGroup group);

    void resume(Activity activity, ViewGroup group);
}
