/*
 * Stand-in for the legacy AdMob SDK's ad request (the SDK cannot be had here).
 */
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        /**
         * Only NO_FILL exists here; the real ErrorCode also has INVALID_REQUEST, NETWORK_ERROR and
         * INTERNAL_ERROR.
         */
        NO_FILL
    }
}
