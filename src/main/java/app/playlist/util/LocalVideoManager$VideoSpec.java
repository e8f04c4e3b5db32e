package app.playlist.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.media.core.TaskExecutor;

import java.io.File;
import java.util.concurrent.Executor;

public class LocalVideoManager$VideoSpec {
    LocalVideoManager manager;

    File filePath;
    String mimeType;

    String title;
    Long filesize;
    int[] dimension;
    String authorName;
    Integer duration;
    String thumbnailUrl;
    Uri mediaUri;
    Long dateAdded;
    Long dateModified;

    private LocalVideoManager$VideoSpec() {
    }

    /**
     * filesize is not copied, so importVideo's copy recomputes it from the file. The dimension
     * array is shared, not cloned.
     */
    public LocalVideoManager$VideoSpec(LocalVideoManager$VideoSpec spec) {
      this.manager = spec.manager;
      this.filePath = spec.filePath;
      this.mimeType = spec.mimeType;
      this.title = spec.title;
      this.authorName = spec.authorName;
      this.duration = spec.duration;
      this.thumbnailUrl = spec.thumbnailUrl;
      this.mediaUri = spec.mediaUri;
      this.dateAdded = spec.dateAdded;
      this.dateModified = spec.dateModified;
      this.dimension = spec.dimension;
    }

    LocalVideoManager$VideoSpec(LocalVideoManager manager, File file, String mimeType) {
      this.manager = manager;
      this.filePath = file;
      this.mimeType = mimeType;
    }

    public LocalVideoManager$VideoSpec authorName(String authorName) {
      this.authorName = authorName;
      return this;
    }

    void createThumbnail(Context ctx) {
      thumbnail(manager.createThumbnailFromVideo(this.filePath));
    }

    /**
     * Takes milliseconds; toContentValues divides by 1000 for storage.
     */
    public LocalVideoManager$VideoSpec dateAdded(Long timeMillis) {
      this.dateAdded = timeMillis;
      return this;
    }

    public LocalVideoManager$VideoSpec dateModified(Long timeMillis) {
      this.dateModified = timeMillis;
      return this;
    }

    /**
     * Width and height are stored as a two-element array.
     */
    public LocalVideoManager$VideoSpec dimension(int width, int height) {
      this.dimension = new int[] {width, height};
      return this;
    }

    public LocalVideoManager$VideoSpec duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public LocalVideoManager$VideoSpec mediaUri(Uri mediaUri) {
      this.mediaUri = mediaUri;
      return this;
    }

    public void register(final Context ctx, final LocalVideoManager$ImportCompletionHandler onComplete) {
      register(ctx, null, onComplete);
    }

    /**
     * A null executor is passed on unchanged to TaskExecutor.execute.
     */
    public void register(Context ctx, Executor executor, final LocalVideoManager$ImportCompletionHandler onComplete) {
      LocalVideoManager$AsyncImportUtil asyncUtil = new LocalVideoManager$AsyncImportUtil(ctx, manager, this, onComplete);
      TaskExecutor.execute(executor, asyncUtil, new Void[0]);
    }

    /**
     * Only fields still null or empty are filled, so values set by the caller win. Calling it
     * twice is harmless.
     */
    void supplyMissingAttributes(Context ctx) {
      long now = System.currentTimeMillis();
      if (dateAdded == null) {
        dateAdded = now;
      }

      if (dateModified == null) {
        dateModified = now;
      }

      if (TextUtils.isEmpty(title)) {
        title = this.filePath.getName();
      }

      if (filesize == null) {
        filesize = this.filePath.length();
      }

      if (duration == null || dimension == null) {
        // Let's extract the duration and  dimension, as well
        int[] extractedSize = LocalVideoManager.extractVideoSize(ctx, Uri.fromFile(filePath));
        if (extractedSize != null) {
          if (duration == null) {
            // Converts milliseconds to whole seconds by truncation, for example 125900 ms becomes
            // 125.
            duration = extractedSize[2] / 1000;
          }

          // A {0, 0, d} result leaves dimension null, so no width or height columns are written.
          if (dimension == null && extractedSize[0] > 0) {
            dimension = new int[] {extractedSize[0], extractedSize[1]};
          }
        }
      }
    }

    public LocalVideoManager$VideoSpec thumbnail(Uri thumbnail) {
      return thumbnail(thumbnail == null ? null : thumbnail.toString());
    }

    public LocalVideoManager$VideoSpec thumbnail(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    public LocalVideoManager$VideoSpec title(String title) {
      this.title = title;
      return this;
    }

    /**
     * Expects supplyMissingAttributes to have run first; a null dateAdded or dateModified throws
     * on unboxing.
     */
    ContentValues toContentValues() {
      ContentValues contentValues = new ContentValues();
      contentValues.put("destination_uri", Uri.fromFile(filePath).toString());
      contentValues.put("title", this.title);
      contentValues.put("author_name", this.authorName);
      contentValues.put("video_duration", this.duration);
      contentValues.put("thumbnail_uri", this.thumbnailUrl);

      contentValues.put("created", this.dateAdded / 1000L);
      contentValues.put("updated", this.dateModified / 1000L);
      contentValues.put("filesize", this.filesize);

      if (this.dimension != null) {
        contentValues.put("video_width", this.dimension[0]);
        contentValues.put("video_height", this.dimension[1]);
      }

      // Repeats the earlier video_duration put but skips nulls; the key keeps whatever the first
      // put stored.
      if (this.duration != null) {
        contentValues.put("video_duration", this.duration);
      }

      return contentValues;
    }
}
