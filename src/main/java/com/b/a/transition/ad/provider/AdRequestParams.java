/*
 * Mutable ad request settings: ad unit id, session token and extra data. The copy constructor
 * duplicates all three fields.
 */
package com.b.a.transition.ad.provider;

public class AdRequestParams {
    public AdRequestParams() {
        // Nothing by default
    }

    public AdRequestParams(AdRequestParams params) {
        this.adUnitId = params.adUnitId;
        this.sessionToken = params.sessionToken;
        this.extra = params.extra;
    }

    public String adUnitId;
    public String sessionToken;
    public String extra;
}
