/*
 * Carries a failed image request's message to onFailedToReceiveAd, kept exactly as given.
 */
package com.b.a.transition;

/**
 * Why a transition ad could not be received.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
