package com.cyrilix.prompt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyrilix.core.ads.AdManagerBackend;
import com.cyrilix.core.ads.banner.BannerAd;
import com.b.a.a.flurrybanner.AdSpaceNames;
import com.b.a.a.flurrybanner.FlurryBanner;

/**
 * Utility methods to set up a banner ad from {@link BannerSettings}.
 */
public class BannerAdUtil {

    /**
     * Creates the backend that shows the banner ad described by the settings,
     * or returns null when the settings are incomplete.
     */
    public static AdManagerBackend createBannerAd(Context context, BannerSettings settings) {
        // A non-empty adSpace wins; flurryKey is only checked when adSpace is empty.
        if (!TextUtils.isEmpty(settings.adSpace)) {
            // A zero container id means there is nothing to place the banner in, so null is
            // returned and ads fall back to the default backend.
            if (settings.containerId == 0) {
                Log.w("BannerAdUtil", "adViewContainerId is 0!");
                return null;
            }
            return new BannerAd(settings.adSpace, settings.containerId);
        }
        else if (!TextUtils.isEmpty(settings.flurryKey)) {
            if (settings.containerId == 0) {
                Log.w("BannerAdUtil", "adViewContainerId is 0!");
                return null;
            }
            // The flurry key only selects this branch; the banner itself is built from the ad
            // space and container id.
            String adSpace = settings.flurryAdSpace;
            if (TextUtils.isEmpty(adSpace)) {
                // Falls back to the ad space looked up from the context; if that is empty too, no
                // banner is created.
                adSpace = AdSpaceNames.getBannerAdSpace(context);
            }
            if (TextUtils.isEmpty(adSpace)) {
                Log.w("BannerAdUtil", "flurryAdSpace is empty!");
                return null;
            }
            return new FlurryBanner(adSpace, settings.containerId);
        }
        // Returns null when both adSpace and flurryKey are empty.
        return null;
    }
}
