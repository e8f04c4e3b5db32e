/*
 * Action that NativeAdRegistry.pause applies to each registered ad of the matching group, calling
 * pause with the captured activity and group. apply casts its argument to NativeAdBackend and
 * returns null.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrilix.core.ads.NativeAdBackend;

class PauseNativeAd implements ViewGroupAction {
    final NativeAdRegistry registry;
    final Activity activity;
    final ViewGroup group;

    PauseNativeAd(NativeAdRegistry registry, Activity activity, ViewGroup group) {
        this.registry = registry;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public Object apply(Object ad) {
        return pause((NativeAdBackend) (ad));
    }

    public Void pause(NativeAdBackend ad) {
        ad.pause(activity, group);
        return null;
    }
}
