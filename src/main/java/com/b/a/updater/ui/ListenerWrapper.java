/*
 * Factory that installs its UpdateHandler on the AppUpdater and returns a DefaultUpdateListener,
 * so the handler becomes available from the first startCheck on.
 */
package com.b.a.updater.ui;

import com.b.a.updater.UpdateListener;

final class ListenerWrapper implements ListenerFactory {
    final UpdateHandler handler;

    ListenerWrapper(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public UpdateListener createListener(AppUpdater updater) {
        updater.handler = handler;
        return new DefaultUpdateListener(updater);
    }
}
