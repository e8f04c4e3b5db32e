/*
 * Stand-in for the legacy AdMob SDK's mediation request (the SDK cannot be had here).
 */
package com.google.ads.mediation;

/**
 * Empty here, unlike the real MediationAdRequest, which reports keywords, location and testing.
 */
public class MediationAdRequest {
}
