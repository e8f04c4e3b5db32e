package com.app.core.transition;

/**
 * Why an image request failed.
 */
public enum ErrorCode {
    GENERIC_ERROR
}
