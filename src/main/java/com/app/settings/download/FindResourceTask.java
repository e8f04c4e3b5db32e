/*
 * Resolves a finder download's page URI in the background using its finder and options, then
 * passes the result to Download.processFindResult on the main thread unless the task was
 * cancelled. A cancellation fails the download with code 3.
 */
package com.app.settings.download;

import com.b.a.videoresolve.MediaResult;

class FindResourceTask extends FindTaskBase {
    final Download download2;

    FindResourceTask(Download download) {
        super(download);
        this.download2 = download;
    }
    protected MediaResult findResource(Void... args) {
        // For finder downloads, resourceUri holds the page URI.
        return download2.finder.resolveLegacy(download2.resourceUri, download2.findOptions);
    }
    protected void onResultReceived(MediaResult result) {
        if (!isCancelled())
            download2.processFindResult(result);
    };
    @Override
    protected MediaResult doInBackground(Void... args) {
        return findResource(args);
    }
    @Override
    protected void onCancelled() {
        if (isCancelled())
            download2.failWithCode(3);
    }
    @Override
    protected void onPostExecute(MediaResult result) {
        onResultReceived(result);
    }
}
