package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Google Analytics v3's automatic tracker: one per process; an activity's start is
 * kept as a screen view of the activity's class name, its stop is not a hit.
 */
public class EasyTracker extends Tracker {
    private static EasyTracker instance;

    /**
     * Ignores the context, whereas the real EasyTracker reads settings from app resources.
     */
    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        Map<String, String> hit = MapBuilder.createAppView().set("&cd", activity.getClass().getName()).build();
        send(hit);
    }

    public void activityStop(Activity activity) {
    }
}
