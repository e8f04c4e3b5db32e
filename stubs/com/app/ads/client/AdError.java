/*
 * Stand-in for the transition-ad server client's error (the client cannot be had here).
 */
package com.app.ads.client;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
