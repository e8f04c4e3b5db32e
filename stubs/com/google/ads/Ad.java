/*
 * Stand-in for the legacy AdMob SDK's ad type (the SDK cannot be had here).
 */
package com.google.ads;

/**
 * Declares nothing here, while the real Ad interface declares methods such as isReady and loadAd.
 */
public interface Ad {
}
