/*
 * Receives the result of consuming the item with id mclip.innate during v2 point setup. It ignores
 * the status and marks the point manager ready, so splash startup continues.
 */
package com.app.settings;

import com.app.settings.points.ShareStatus;
import com.app.settings.points.ShareStatusCallback;

class PointManagerItemCallback implements ShareStatusCallback {
    final PointManagerV2SetupCallback setupHandler;

    PointManagerItemCallback(PointManagerV2SetupCallback setupHandler) {
        this.setupHandler = setupHandler;
    }

    @Override
    public void onStatus(ShareStatus outcome) {
        this.setupHandler.markPointManagerReady(true);
    }
}
