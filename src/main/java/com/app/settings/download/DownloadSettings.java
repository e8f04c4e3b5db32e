/*
 * Read-only settings the download code consults, including history capacity and user agent.
 */
package com.app.settings.download;

import com.b.mimeintent.IntentHandler;

public interface DownloadSettings
{

	int getHistoryCapacity();

	IntentHandler getMediaHandler();

	String getUserAgent();

	boolean postsDownloadDidFinishNotification();

}
