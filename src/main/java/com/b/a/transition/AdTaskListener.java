/*
 * Each load ends in onReceiveAd or onFailedToReceiveAd. Each showing is bracketed by
 * onPresentScreen and onDismissScreen.
 */
package com.b.a.transition;

/**
 * Receives the events of one AdTask.
 */
public interface AdTaskListener {
    void onReceiveAd(AdTask ad);

    void onPresentScreen(AdTask ad);

    void onLeaveApplication(AdTask ad);

    void onFailedToReceiveAd(AdTask ad, AdError error);

    void onDismissScreen(AdTask ad);
}
