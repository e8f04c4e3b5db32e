/*
 * A singleton forwards calls to three swappable backends: lifecycle calls go to backend, banner
 * calls to nativeAdBackend and ticker calls to adTicker. backend starts as a BaseAdAdapter, so
 * lifecycle calls never meet null. The two native backends start null, and their calls do nothing
 * until they are set. The setters only assign, so a backend set later gets no replay of earlier
 * lifecycle calls or event info.
 */
package com.cyrilix.core.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Process-wide entry point for ads: hands each activity's lifecycle to the backend, the fragments'
 * banner containers to the native backend and the ad ticker's calls to the ticker. Until a backend
 * is set, no ad is shown.
 */
public class AdManager {
    private static AdManager instance = new AdManager();

    /**
     * Replaced by setBackend; each lifecycle method forwards to whichever backend is set when it
     * is called.
     */
    private AdManagerBackend backend = new BaseAdAdapter();
    private NativeAdBackend nativeAdBackend;
    /**
     * Also a NativeAdBackend, and it may be the same object as nativeAdBackend; ticker calls reach
     * only this field.
     */
    private NativeAdBackend adTicker;

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public void setBackend(AdManagerBackend backend) {
        this.backend = backend;
    }

    public void setNativeAdBackend(NativeAdBackend nativeAdBackend) {
        this.nativeAdBackend = nativeAdBackend;
    }

    public void setAdTicker(NativeAdBackend adTicker) {
        this.adTicker = adTicker;
    }

    /**
     * Hands the info to the backends that listen for it.
     */
    public void setEventInfo(AdEventInfo info) {
        // Backends that do not implement AdEventListener never see the info, and adTicker is never
        // given it.
        if (backend instanceof AdEventListener) {
            ((AdEventListener) backend).onEvent(info);
        }
        // The identity check keeps an object set as both backend and native backend from receiving
        // the info twice.
        if (nativeAdBackend instanceof AdEventListener && nativeAdBackend != backend) {
            ((AdEventListener) nativeAdBackend).onEvent(info);
        }
    }

    public void onStart(Activity activity) {
        backend.onStart(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
        backend.onConfigurationChanged(activity, config);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        backend.onCreate(activity, savedInstanceState);
    }

    public void onResume(Activity activity) {
        backend.onResume(activity);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        backend.onSaveInstanceState(activity, outState);
    }

    public void onPause(Activity activity) {
        backend.onPause(activity);
    }

    public void onStop(Activity activity) {
        backend.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        backend.onDestroy(activity);
    }

    /**
     * Shows the native backend's banner in a fragment's container; without a container or a
     * native backend, nothing happens.
     */
    public void attachBanner(Activity activity, ViewGroup container) {
        if (container != null && nativeAdBackend != null) {
            nativeAdBackend.show(activity, container);
        }
    }

    public void detachBanner(Activity activity, ViewGroup container) {
        if (container != null && nativeAdBackend != null) {
            nativeAdBackend.hide(activity, container);
        }
    }

    /**
     * Unlike the banner methods, the ticker methods pass a null container straight through to the
     * ticker.
     */
    public void startAdTicker(Activity activity, ViewGroup container) {
        if (adTicker != null) {
            adTicker.show(activity, container);
        }
    }

    public void stopAdTicker(Activity activity, ViewGroup container) {
        if (adTicker != null) {
            adTicker.hide(activity, container);
        }
    }

    public void pauseAdTicker(Activity activity, ViewGroup container) {
        if (adTicker != null) {
            adTicker.pause(activity, container);
        }
    }

    public void resumeAdTicker(Activity activity, ViewGroup container) {
        if (adTicker != null) {
            adTicker.resume(activity, container);
        }
    }
}
