package com.app.settings.download;

/** Receives the result code of an asynchronous download manager operation. */
public interface ResultCallback {
    /**
     * Result codes seen in this package are 0 for success and 2 for interruption or failure.
     */
    void onResult(int result);
}
