package app.playlist.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Fills in attributes and builds the thumbnail off the main thread, then inserts the row on the
 * main thread.
 */
public class LocalVideoManager$AsyncImportUtil extends AsyncTask<Void, Void, Void> {
    private Context ctx;
    private LocalVideoManager manager;
    private LocalVideoManager$VideoSpec videoSpec;
    private LocalVideoManager$ImportCompletionHandler completionHandler;

    private LocalVideoManager$AsyncImportUtil() {
    }

    LocalVideoManager$AsyncImportUtil(Context ctx, LocalVideoManager manager, LocalVideoManager$VideoSpec videoSpec, LocalVideoManager$ImportCompletionHandler completionHandler) {
      this.ctx = ctx;
      this.manager = manager;
      this.videoSpec = videoSpec;
      this.completionHandler = completionHandler;
    }

    private void supplyAttributes() {
      videoSpec.supplyMissingAttributes(ctx);
      // The thumbnail always overwrites any thumbnail set earlier on the spec.
      videoSpec.createThumbnail(ctx);
    }

    @Override
    protected Void doInBackground(Void... params) {
      supplyAttributes();
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      manager.importVideo(ctx, videoSpec, completionHandler);
    }

}
