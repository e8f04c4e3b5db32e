/*
 * Stand-in for Flurry's ads SDK: there is no ad server here, so no ad space ever has an ad.
 * A fetch is answered, on the main thread as the SDK would, with a failure to the listener.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class FlurryAds {
    private static FlurryAdListener listener;

    private FlurryAds() {
    }

    public static void setAdListener(FlurryAdListener adListener) {
        listener = adListener;
    }

    public static void fetchAd(Context context, final String adSpace, ViewGroup container,
            FlurryAdSize size) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FlurryAdListener current = listener;
                if (current != null) {
                    current.onAdFailed(adSpace);
                }
            }
        });
    }

    public static boolean isAdReady(String adSpace) {
        return false;
    }

    /**
     * Shows nothing here, whereas the real displayAd puts a fetched ad into the container.
     */
    public static void displayAd(Context context, String adSpace, ViewGroup container) {
    }

    public static void removeAd(Context context, String adSpace, ViewGroup container) {
    }
}
