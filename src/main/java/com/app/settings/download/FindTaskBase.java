/*
 * Base AsyncTask for resolving a download: it takes no input, publishes no progress and returns a
 * MediaResult.
 */
package com.app.settings.download;

import android.os.AsyncTask;

import com.b.a.videoresolve.MediaResult;

abstract class FindTaskBase extends AsyncTask<Void, Void,
        MediaResult> {
    final Download download;

    FindTaskBase(Download download) {
        this.download = download;
    }
}
