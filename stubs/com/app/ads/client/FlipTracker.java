/*
 * Stand-in for the transition-ad tracker (it cannot be had here): it keeps the flags it was
 * started with, tracks nothing, and makes the ad clients.
 */
package com.app.ads.client;

import android.content.Context;
import android.net.Uri;

public class FlipTracker {
    private static int flags;

    public static synchronized void init(int value) {
        flags |= value;
    }

    public FlipTracker(Context context) {
    }

    public AdClient createClient(AdConfig config) {
        return createClient(AdEndpoints.defaultUri, config);
    }

    public AdClient createClient(Uri endpoint, AdConfig config) {
        return new AdClient(endpoint, config);
    }
}
