package com.app.settings.download;

import java.util.Map;

/**
 * Told when one history row changes; dbId is that row's id in the history table.
 */
public interface DownloadHistoryListener
{

	void downloadHistoryDidChange( long dbId, Map info );

}
