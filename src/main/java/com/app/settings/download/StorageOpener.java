/*
 * Opens the download history store with the manager's context on the thread that runs it, then
 * hands the store to the manager to attach.
 */
package com.app.settings.download;

class StorageOpener implements Runnable {
    final DownloadManager manager;

    StorageOpener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        DownloadHistoryStore store = DownloadHistoryStore.open(manager.context);
        DownloadManager.attachOpenedStorage(manager, store);
    }
}
