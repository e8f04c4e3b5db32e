package com.cyrilix.core.ads;

/**
 * Tells the ad backends whether they may show an ad now.
 */
public interface AdEventInfo {
    /**
     * @param event the backend (or event) that asks
     */
    boolean isAdvertisementEnabled(Object event);
}
