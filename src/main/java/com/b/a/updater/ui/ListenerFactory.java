/*
 * Builds the UpdateListener that AppUpdater.startCheck gives each new UpdateChecker.
 */
package com.b.a.updater.ui;

import com.b.a.updater.UpdateListener;

public interface ListenerFactory {
	UpdateListener createListener(AppUpdater manager);
}
