package com.app.settings.download;

import java.util.Map;

/**
 * Told when the history changes; changeFlags tells the kind of change (1 new, 2 removed, 4 bulk
 * update).
 */
public interface DownloadHistoryListener
{

	void downloadHistoryDidChange( long changeFlags, Map info );

}
