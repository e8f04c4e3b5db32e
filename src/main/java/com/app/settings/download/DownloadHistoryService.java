/*
 * Combines progress and status listening into one type without adding members of its own.
 */
package com.app.settings.download;

public interface DownloadHistoryService
		extends DownloadProgressListener, DownloadStatusListener
{

}
