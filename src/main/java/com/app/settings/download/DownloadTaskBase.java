/*
 * Base AsyncTask for fetches: it takes HTTP GET requests, publishes Long progress and returns an
 * Integer code.
 */
package com.app.settings.download;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpGet;

abstract class DownloadTaskBase extends
        AsyncTask<HttpGet, Long, Integer> {
    final Download download;
    DownloadTaskBase(Download download) {
        this.download = download;
    }
}
