/*
 * Pairs a native ad with the view group id it was registered under.
 */
package com.cyrilix.prompt;

import com.cyrilix.core.ads.NativeAdBackend;

class RegisteredAd {
    NativeAdBackend ad;
    int groupId;
    RegisteredAd(NativeAdBackend ad, int groupId) {
        this.ad = ad;
        this.groupId = groupId;
    }
}
