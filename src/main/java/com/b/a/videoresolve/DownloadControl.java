package com.b.a.videoresolve;

/**
 * Download process management interface
 */
public interface DownloadControl {
    /**
     * Starts loading
     */
    void start();

    /**
     * Cancels loading
     */
    void cancel();
}
