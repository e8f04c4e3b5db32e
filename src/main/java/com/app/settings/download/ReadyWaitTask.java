/*
 * Blocks a background thread on the monitor until the manager's ready flag is set, then passes 0
 * to the callback on the main thread, or 2 if the wait was interrupted. The flag is checked while
 * holding the monitor before each wait and again after each wakeup, so whoever sets ready must
 * notify on that same monitor.
 */
package com.app.settings.download;

/** AsyncTask for waiting until the download manager is initialized. */
class ReadyWaitTask extends ManagerTaskBase {
    final DownloadManager monitor;
    final ResultCallback callback;

    ReadyWaitTask(DownloadManager manager, DownloadManager monitor,
            ResultCallback callback) {
        super(manager);
        this.monitor = monitor;
        this.callback = callback;
    }
    protected Integer waitUntilReady(Void... args) {
        int result = 0;
        for (;;)
            synchronized (monitor) {
                if (manager.ready)
                    break;
                try {
                    monitor.wait();
                }
                catch (InterruptedException e) {
                    result = 2;
                    break;
                }
            }
        return result;
    }
    protected void deliverResult(Integer result) {
        callback.onResult(result);
    }
    @Override
    protected Integer doInBackground(Void... args) {
        return waitUntilReady(args);
    }
    @Override
    protected void onPostExecute(Integer result) {
        deliverResult(result);
    }
}
