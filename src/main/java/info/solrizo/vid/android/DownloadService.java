package info.solrizo.vid.android;

/**
 * Runs the downloads.
 */
public class DownloadService extends com.app.settings.PlaylistDownloadService {
}
