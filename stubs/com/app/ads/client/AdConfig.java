/*
 * Stand-in for the transition-ad server client's request settings (the client cannot be had
 * here).
 */
package com.app.ads.client;

public class AdConfig {
    public String adUnitId;
    public String sessionToken;
    public String extra;

    public AdConfig() {
    }

    public AdConfig(AdConfig config) {
        adUnitId = config.adUnitId;
        sessionToken = config.sessionToken;
        extra = config.extra;
    }
}
