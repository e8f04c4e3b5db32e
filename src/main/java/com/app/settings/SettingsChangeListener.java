/*
 * Callback interface that reports a changed value, with a reload flag and a reason, and reports
 * when the work is finished.
 */
package com.app.settings;

public interface SettingsChangeListener {
	void onValueChanged(boolean needReload, int reason);
	void onFinished();
}
