/*
 * Binder returned by DownloadService.onBind, holding the service that created it.
 */
package com.app.settings.download;

import android.os.Binder;

public class DownloadBinder extends Binder {
    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }
}
