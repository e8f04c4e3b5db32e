/*
 * Stand-in for the AdMob banner backend (the AdMob SDK cannot be had here): it keeps the ad
 * space and container it was given and shows no ad.
 */
package com.cyrilix.core.ads.banner;

import com.cyrilix.core.ads.BaseAdAdapter;

public class BannerAd extends BaseAdAdapter {
    private final String adSpace;
    private final int containerId;

    public BannerAd(String adSpace, int containerId) {
        this.adSpace = adSpace;
        this.containerId = containerId;
    }
}
