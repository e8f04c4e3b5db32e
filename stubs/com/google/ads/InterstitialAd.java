/*
 * Stand-in for the legacy AdMob SDK's interstitial: there is no ad server here, so every load
 * is answered, on the main thread, with NO_FILL, and the ad is never ready.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean loading;

    /**
     * The activity and ad unit id are dropped here, whereas the real InterstitialAd uses them to
     * request ads.
     */
    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (loading) {
                    loading = false;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
                    }
                }
            }
        });
    }

    public void stopLoading() {
        loading = false;
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
