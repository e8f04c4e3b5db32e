/*
 * AdManager.setEventInfo passes the info to backends that implement this.
 */
package com.cyrilix.core.ads;

/**
 * A backend that wants the AdEventInfo given to the AdManager.
 */
public interface AdEventListener {
    void onEvent(AdEventInfo info);
}
