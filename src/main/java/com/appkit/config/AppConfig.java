/*
 * Gives fixed answers for the splash screen and the ad SDK, whatever context is passed.
 */
package com.appkit.config;

import android.content.Context;

import com.appkit.core.transition.DrawableProvider;
import com.melvinor.ids.DrawableResources;

/**
 * The app's settings for the splash screen and the ad SDK.
 */
public class AppConfig {

    /**
     * The context is not read, so every caller gets the same drawable id.
     */
    public static int getBackgroundRes(Context context) {
        return DrawableResources.splash;
    }

    /**
     * The app ships no close image of its own for transition ads, so they keep their default one.
     */
    public static DrawableProvider getDrawableProvider(Context context) {
        return null;
    }
}
