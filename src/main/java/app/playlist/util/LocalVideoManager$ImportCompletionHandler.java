package app.playlist.util;

/**
 * Receives the row id of a newly inserted video once an import completes.
 */
public interface LocalVideoManager$ImportCompletionHandler {
    void onImportComplete(long id);
}
