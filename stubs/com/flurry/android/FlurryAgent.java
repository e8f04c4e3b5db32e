/*
 * Stand-in for Flurry's analytics agent: it only counts the open sessions and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private static int openSessions;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        openSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
    }
}
