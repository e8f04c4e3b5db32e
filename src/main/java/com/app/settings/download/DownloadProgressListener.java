package com.app.settings.download;

/** Callback on download progress. */
public interface DownloadProgressListener {
    /**
     * Called on every progress report, including the initial one at zero bytes.
     */
    void downloadDidReceiveSomeBytes(Download download);
}
