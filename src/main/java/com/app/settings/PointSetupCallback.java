/*
 * Relays a V2 point setup result: it first clears the cached advertisement flag so the next check
 * re-queries, then forwards the values and signals completion.
 */
package com.app.settings;

class PointSetupCallback implements com.app.settings.points.ResultCallback {

    final BaseApplication app;
    final SettingsChangeListener setupCallback;

    PointSetupCallback(BaseApplication application, SettingsChangeListener callback) {
        app = application;
        setupCallback = callback;
    }

    @Override
    public void onResult(boolean enabled, int points) {
        app.flushAdvertisementEnabled();
        setupCallback.onValueChanged(enabled, points);
        setupCallback.onFinished();
    }

}
