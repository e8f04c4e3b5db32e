/*
 * Action that NativeAdRegistry.show applies to each registered ad of the matching group, calling
 * show with the captured activity and group. apply casts its argument to NativeAdBackend and
 * returns null.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrilix.core.ads.NativeAdBackend;

class ShowNativeAd implements ViewGroupAction {
    final NativeAdRegistry registry;
    final Activity activity;
    final ViewGroup group;

    ShowNativeAd(NativeAdRegistry registry, Activity activity, ViewGroup group) {
        this.registry = registry;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public Object apply(Object ad) {
        return show((NativeAdBackend) (ad));
    }

    public Void show(NativeAdBackend ad) {
        ad.show(activity, group);
        return null;
    }
}
