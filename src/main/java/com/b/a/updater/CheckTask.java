/*
 * Runs one update check off the main thread. doInBackground takes the first Uri, asks
 * UpdateChecker.fetchJson for it with the request's timeout, and wraps the result in a
 * RemoteUpdateInfo. On the main thread, finish stamps the request's locale and installed version
 * onto the result. Both finish and onCancelled hand the result back through deliverResult.
 */
package com.b.a.updater;

import android.net.Uri;

import org.json.JSONObject;

class CheckTask extends BaseCheckTask {
    final UpdateChecker owner;
    final UpdateRequest request;

    CheckTask(UpdateChecker owner, UpdateRequest request) {
        this.owner = owner;
        this.request = request;
    }

    protected RemoteUpdateInfo fetchInfo(Uri... params) {
        Uri uri = params[0];
        JSONObject json = owner.fetchJson(uri, request.timeout);
        if (json == null) {
            // fetchJson returns null when the download or the parse fails; either case becomes
            // error code 3.
            return new RemoteUpdateInfo(3);
        }
        return new RemoteUpdateInfo(json, request);
    }

    protected void finish(RemoteUpdateInfo info) {

        if (info == null) {
            // fetchInfo never returns null, so this branch runs only if doInBackground yields
            // nothing.
            info = new RemoteUpdateInfo(1);
        } else {
            info.setLocale(request.locale);
            info.setCurrentVersion(request.versionCode);
        }
        owner.deliverResult(this, info);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchInfo((Uri[]) params);
    }

    @Override
    protected void onCancelled() {
        owner.deliverResult(this, new RemoteUpdateInfo(2));
    }

    @Override
    protected void onPostExecute(Object result) {
        finish((RemoteUpdateInfo) result);
    }
}
