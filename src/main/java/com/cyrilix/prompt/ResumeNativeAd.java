/*
 * Action that NativeAdRegistry.resume applies to each registered ad of the matching group, calling
 * resume with the captured activity and group. apply casts its argument to NativeAdBackend and
 * returns null.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrilix.core.ads.NativeAdBackend;

class ResumeNativeAd implements ViewGroupAction {
    final NativeAdRegistry registry;
    final Activity activity;
    final ViewGroup group;

    ResumeNativeAd(NativeAdRegistry registry, Activity activity, ViewGroup group) {
        this.registry = registry;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public Object apply(Object ad) {
        return resume((NativeAdBackend) (ad));
    }

    public Void resume(NativeAdBackend ad) {
        ad.resume(activity, group);
        return null;
    }
}
