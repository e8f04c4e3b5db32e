/*
 * Stand-in for the transition-ad server client's handle on one request.
 */
package com.app.ads.client;

public class AdRequestHandle {
    boolean cancelled;
}
