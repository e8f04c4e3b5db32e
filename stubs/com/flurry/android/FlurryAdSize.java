/*
 * Stand-in for Flurry's ad sizes (the Flurry ads SDK cannot be had here).
 */
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_BOTTOM,
    FULLSCREEN
}
