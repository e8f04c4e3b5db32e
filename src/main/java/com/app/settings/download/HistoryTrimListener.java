/*
 * Told by trimHistory how many rows it deleted, only when that count is above zero.
 */
package com.app.settings.download;

public interface HistoryTrimListener
{
	void onTrimmed( DownloadHistoryStore store, int numberOfEntries );
}
