/*
 * Action that NativeAdRegistry.hide applies to each registered ad of the matching group, calling
 * hide with the captured activity and group. apply casts its argument to NativeAdBackend and
 * always returns null.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrilix.core.ads.NativeAdBackend;

class HideNativeAd implements ViewGroupAction {
        final NativeAdRegistry registry;
        final Activity activity;
        final ViewGroup group;

        HideNativeAd(NativeAdRegistry registry, Activity activity, ViewGroup group) {
            this.registry = registry;
            this.activity = activity;
            this.group = group;
        }

        @Override
        public Object apply(Object ad) {
            return hide((NativeAdBackend) (ad));
        }

        public Void hide(NativeAdBackend ad) {
            ad.hide(activity, group);
            return null;
        }
    }
