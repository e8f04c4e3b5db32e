/*
 * Stand-in for Flurry's ad listener (the Flurry ads SDK cannot be had here). Every callback has
 * a default that does nothing, so a listener overrides only what it needs.
 */
package com.flurry.android;

public interface FlurryAdListener {
    default void onAdReceived(String adSpace) {
    }

    default void onAdFailed(String adSpace) {
    }

    default void onAdClosed(String adSpace) {
    }

    default void onAdLeftApplication(String adSpace) {
    }
}
