package com.app.settings.download;

/** Callback on download status change. */
public interface DownloadStatusListener {
    /**
     * Called only when the status actually changes to a new value.
     */
    void downloadDidChangeStatus(Download download);
}
