package com.app.settings;

/**
 * Marks an activity that shows the banner ad.
 */
public interface BannerAdActivity {
}
