/*
 * Registers local video files as rows in the video cache content provider, and later removes them
 * along with their files. A caller gets a VideoSpec from newVideo, sets fields with its chained
 * setters, then calls register. That hands the spec to an AsyncImportTask. Its background step
 * fills in missing title, size, dates, duration and dimensions by probing the file with
 * MediaPlayer, and attaches a micro thumbnail encoded into an x-thumbnail URL. Its post-execute
 * step inserts the row and passes the new id to the handler. remove deletes memberships and cache
 * rows in one batch, rebuilds the affected playlists, then deletes files.
 */
package app.playlist.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;

import app.playlist.provider.VideoCacheContentProvider;
import app.playlist.provider.VideoCacheContentProvider.Contract.Playlists.Members;
import app.playlist.provider.VideoCacheContentProvider.Contract.VideoCaches;

import com.media.core.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class LocalVideoManager {
  private static final String TAG = LocalVideoManager.class.getSimpleName();
  /**
   * Created eagerly and returned by getInstance; the implicit public constructor still allows
   * other instances.
   */
  private static LocalVideoManager sharedInstance = new LocalVideoManager();

  private String createThumbnailDelegateUrlFromVideo(File file) {
    return Uri.parse("x-thumbnail://localhost.video/").buildUpon().path(file.getAbsolutePath()).build().toString();
  }

  /**
   * The last path segment is parsed as the MediaStore video id; a null segment yields a null
   * bitmap and so a null URL, while a non-numeric one makes parseLong throw.
   */
  private String createThumbnailFromMediaUri(Context ctx, Uri mediaUri) {
    String lastPathSegment = mediaUri.getLastPathSegment();
    Bitmap bmp =
        lastPathSegment == null ? null :
            MediaStore.Video.Thumbnails.getThumbnail(
                ctx.getContentResolver(),
                Long.parseLong(lastPathSegment),
                MediaStore.Video.Thumbnails.MICRO_KIND,
                null);
    return urlStringFromBitmap(bmp);
  }

  /**
   * ThumbnailUtils returns null when it cannot decode a frame, and urlStringFromBitmap turns that
   * into a null URL.
   */
  final String createThumbnailFromVideo(File file) {
    return urlStringFromBitmap(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
        MediaStore.Video.Thumbnails.MICRO_KIND));
  }


  /**
   * @return int[] : [width, height, duration]
   */
  public static int[] extractVideoSize(Context ctx, Uri contentUri) {
    // Any failure in setDataSource or prepare is caught and null is returned, so callers must
    // check for null before indexing.
    MediaPlayer mp = null;
    int[] size = null;
    try {
      mp = new MediaPlayer();
      mp.setDataSource(ctx, contentUri);
      mp.prepare();
      int width = mp.getVideoWidth();
      int height = mp.getVideoHeight();
      int duration = mp.getDuration();
      // Width and height are 0 when there is no video track or the size is unknown; the duration,
      // in milliseconds, is kept either way.
      if (width > 0 && height > 0) {
        size = new int[]{width, height, duration};
      } else {
        size = new int[]{0, 0, duration};
      }
    } catch (Exception e) {
      // size stays null
    } finally {
      if(mp!=null) {
        try {
          // The player is always released to free its native resources, and a failure here is
          // swallowed so it cannot replace the result.
          mp.release();
        } catch (Exception e2) {
          // ignore
        }
      }
    }
    return size;
  }


  public static LocalVideoManager getInstance() {
    return sharedInstance;
  }

  /**
   * Seconds since the epoch, the same unit toContentValues uses for created and updated.
   */
  private void setUpdated(ContentValues values) {
    values.put("updated", System.currentTimeMillis() / 1000L);
  }

  private String urlStringFromBitmap(Bitmap bitmap) {
    String thumbnailUrl = null;
    if (bitmap != null) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      Base64OutputStream b64os = new Base64OutputStream(bos, Base64.URL_SAFE | Base64.NO_WRAP);
      boolean compressed = false;
      try {
        compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, b64os);
      } finally {
        // Closing flushes the encoder's final partial group into bos, so it must happen before bos
        // is read.
        try {b64os.close();} catch (IOException e) {/* Ignore */}
      }

      if (compressed) {
        try {
          // Base64 output is pure ASCII, so decoding it as UTF-8 is lossless.
          thumbnailUrl = "x-thumbnail:///" + bos.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
          // Do nothing -- thumbnailUrl remains null.
        }
      }
    }
    return thumbnailUrl;
  }

  public long currentTimestamp() {
    return System.currentTimeMillis() / 1000L;
  }

  /**
   * The copy constructor does not carry filesize, so supplyMissingAttributes on the copy reads it
   * from the file again; fields already set are left alone.
   */
  void importVideo(Context ctx, VideoSpec spec, ImportCompletionHandler whenFinished) {
    final VideoSpec copy = new VideoSpec(spec);
    copy.supplyMissingAttributes(ctx);

    ContentValues values = copy.toContentValues();
    Uri uri = VideoCacheContentProvider.getContentUri(ctx, VideoCaches.CONTENT_URI);
    uri = ctx.getContentResolver().insert(uri, values);
    // The handler is called synchronously on the calling thread with the id parsed from the
    // inserted row's URI.
    whenFinished.onImportComplete(ContentUris.parseId(uri));
  }

  public VideoSpec newVideo(File file, String mimeType) {
    return new VideoSpec(this, file, mimeType);
  }

  public void remove(Context ctx, long[] videoIds, boolean removeFiles) {
    ContentResolver cr = ctx.getContentResolver();
    // One placeholder is made per id, and each id is bound as a string; ids {4, 9} give "_id IN
    // (?,?)" with arguments "4" and "9".
    String[] placeholders = new String[videoIds.length];
    String[] videoParams = new String[videoIds.length];
    for (int i = 0; i < videoIds.length; i++) {
      placeholders[i] = "?";
      videoParams[i] = String.valueOf(videoIds[i]);
    }

    String inClause = TextUtils.join(",", placeholders);

    // Sets merge paths shared by several rows, so each file is handled once.
    Set<String> contentUrls = new HashSet<>();
    Set<Uri> fileUris = new HashSet<>();
    Cursor cursor = null;

    // File locations are read before the batch runs, because the rows holding them are gone
    // afterwards.
    cursor = cr.query(
        VideoCacheContentProvider.getContentUri(
            ctx,
            VideoCaches.CONTENT_URI),
            new String[] {"destination_uri", "thumbnail_uri"},
            "_id IN (" + inClause + ")",
            videoParams,
            null);

    try {
      while (cursor.moveToNext()) {
        String destination = cursor.getString(cursor.getColumnIndex("destination_uri"));
        String thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail_uri"));

        if (!TextUtils.isEmpty(destination)) {
          contentUrls.add(destination);
        }

        if (!TextUtils.isEmpty(thumbnail)) {
          Uri uri = Uri.parse(thumbnail);
          // Only file-scheme thumbnails are collected; x-thumbnail URLs hold the image inline and
          // vanish with the row.
          if ("file".equals(uri.getScheme())) {
            fileUris.add(uri);
          }
        }
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // Playlist ids must be gathered before the member rows that link them are deleted.
    Set<Long> playlistIds = new HashSet<>();
    cursor = cr.query(
        VideoCacheContentProvider.getContentUri(
            ctx,
            Members.CONTENT_URI),
        new String[] {"playlist_id"},
        "video_cache_id IN (" + inClause + ")",
        videoParams,
        null);

    try {
      while (cursor.moveToNext()) {
        playlistIds.add(cursor.getLong(cursor.getColumnIndex("playlist_id")));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // Member rows are deleted before cache rows, and both deletes go through one applyBatch call.
    ArrayList<ContentProviderOperation> ops = new ArrayList<>();
    // Delete playlist members.
    ops.add(
        ContentProviderOperation.newDelete(
        VideoCacheContentProvider.getContentUri(
            ctx,
            Members.CONTENT_URI))
        .withSelection(
            "video_cache_id IN (" + inClause + ")",
            videoParams)
        .build());

    // Delete video cache entries
    ops.add(
        ContentProviderOperation.newDelete(
            VideoCacheContentProvider.getContentUri(
                ctx,
                VideoCaches.CONTENT_URI))
        .withSelection(
            "_id IN (" + inClause + ")",
            videoParams)
        .build());

    // Apply the operations.
    try {
      cr.applyBatch(
          VideoCacheContentProvider.getAuthority(ctx),
          ops);
    } catch (Exception e) {
      // Any batch failure becomes unchecked, and the playlist rebuild and file deletion below are
      // then skipped.
      throw new RuntimeException("video cache remove failed", e);
    }

    // Finally, rebuild any playlists affected.
    for (Long playlistId : playlistIds) {
      // Rebuilt only after the batch commits, so each rebuild no longer sees the removed videos.
      PlaylistUtil.rebuildPlaylist(ctx, playlistId);
    }

    // Video files are deleted only on request, whereas file thumbnails below are always deleted;
    // each delete result is ignored.
    if (removeFiles) {
      for (String contentUrl : contentUrls) {
        // destination_uri is stored as a file URI, so its path is the filesystem path.
        File destFile = new File(Uri.parse(contentUrl).getPath());
        if (destFile.exists()) {
          destFile.delete();
        }
      }
    }

    for (Uri uri : fileUris) {
      File file = new File(uri.getPath());
      if (file.exists()) {
        file.delete();
      }
    }
  }

  /**
   * Rename an already-added video.
   */
  public void rename(Context ctx, long videoId, String newTitle) {
    ContentValues cv = new ContentValues();
    // Renaming also stamps the row's updated time.
    setUpdated(cv);
    cv.put("title", newTitle);

    // The id-appended URI addresses a single row, so no selection is passed.
    Uri videoUri = ContentUris.withAppendedId(
        VideoCacheContentProvider.getContentUri(ctx, VideoCaches.CONTENT_URI),
        videoId);
    ctx.getContentResolver().update(
        videoUri,
        cv,
        null,
        null);
  }

  /**
   * Receives the _id of the inserted video cache row.
   */
  public interface ImportCompletionHandler {
      void onImportComplete(long id);
  }

  /**
   * Mutable builder whose setters return this for chaining; filesize has no setter and is filled
   * only by supplyMissingAttributes.
   */
  public static class VideoSpec {
      LocalVideoManager manager;

      File filePath;
      String mimeType;

      String title;
      Long filesize;
      /**
       * Two elements: width, then height.
       */
      int[] dimension;
      String authorName;
      /**
       * Seconds; the probe converts from milliseconds, while the setter stores the caller's value
       * as given.
       */
      Integer duration;
      String thumbnailUrl;
      Uri mediaUri;
      /**
       * Milliseconds, divided down to seconds in toContentValues.
       */
      Long dateAdded;
      Long dateModified;

      private VideoSpec() {
      }

      /**
       * filesize is not copied, and the dimension array is shared rather than cloned.
       */
      public VideoSpec(VideoSpec spec) {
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

      VideoSpec(LocalVideoManager manager, File file, String mimeType) {
        this.manager = manager;
        this.filePath = file;
        this.mimeType = mimeType;
      }

      public VideoSpec authorName(String authorName) {
        this.authorName = authorName;
        return this;
      }

      /**
       * This overwrites any thumbnail the caller set, possibly with null when no frame can be
       * decoded.
       */
      void createThumbnail(Context ctx) {
        thumbnail(manager.createThumbnailFromVideo(this.filePath));
      }

      public VideoSpec dateAdded(Long timeMillis) {
        this.dateAdded = timeMillis;
        return this;
      }

      public VideoSpec dateModified(Long timeMillis) {
        this.dateModified = timeMillis;
        return this;
      }

      public VideoSpec dimension(int width, int height) {
        this.dimension = new int[] {width, height};
        return this;
      }

      public VideoSpec duration(Integer duration) {
        this.duration = duration;
        return this;
      }

      public VideoSpec mediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
        return this;
      }

      /**
       * Passes a null executor through to the three-argument overload.
       */
      public void register(final Context ctx, final ImportCompletionHandler onComplete) {
        register(ctx, null, onComplete);
      }

      /**
       * A null executor is passed on unchanged to TaskExecutor.execute.
       */
      public void register(Context ctx, Executor executor, final ImportCompletionHandler onComplete) {
        // The task keeps this spec instance itself, and its background step mutates it.
        AsyncImportTask importTask = new AsyncImportTask(ctx, manager, this, onComplete);
        TaskExecutor.execute(executor, importTask, new Void[0]);
      }

      void supplyMissingAttributes(Context ctx) {
        // One clock reading serves both dates, so they are equal when both were missing.
        long now = System.currentTimeMillis();
        if (dateAdded == null) {
          dateAdded = now;
        }

        if (dateModified == null) {
          dateModified = now;
        }

        // Defaults to the file name, for example clip.mp4.
        if (TextUtils.isEmpty(title)) {
          title = this.filePath.getName();
        }

        if (filesize == null) {
          filesize = this.filePath.length();
        }

        // The file is probed only if either value is missing, and only the missing one is filled.
        if (duration == null || dimension == null) {
          // Let's extract the duration and  dimension, as well
          int[] extractedSize = LocalVideoManager.extractVideoSize(ctx, Uri.fromFile(filePath));
          if (extractedSize != null) {
            if (duration == null) {
              // Milliseconds are truncated to whole seconds, so 95500 gives 95.
              duration = extractedSize[2] / 1000;
            }

            // A width of 0 means the probe found no size, so dimension stays null.
            if (dimension == null && extractedSize[0] > 0) {
              dimension = new int[] {extractedSize[0], extractedSize[1]};
            }
          }
        }
      }

      /**
       * A null Uri clears the thumbnail.
       */
      public VideoSpec thumbnail(Uri thumbnail) {
        return thumbnail(thumbnail == null ? null : thumbnail.toString());
      }

      public VideoSpec thumbnail(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
      }

      public VideoSpec title(String title) {
        this.title = title;
        return this;
      }

      /**
       * Must run after supplyMissingAttributes, because dateAdded and dateModified are unboxed
       * here and a null would throw.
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

        // The width and height columns are left out when the size is unknown.
        if (this.dimension != null) {
          contentValues.put("video_width", this.dimension[0]);
          contentValues.put("video_height", this.dimension[1]);
        }

        if (this.duration != null) {
          contentValues.put("video_duration", this.duration);
        }

        return contentValues;
      }
  }

  /**
   * Runs the slow file work, probing and thumbnail decoding, in doInBackground, then does the
   * insert and callback in onPostExecute.
   */
  public static class AsyncImportTask extends AsyncTask<Void, Void, Void> {
      private Context ctx;
      private LocalVideoManager manager;
      private VideoSpec videoSpec;
      private ImportCompletionHandler completionHandler;

      private AsyncImportTask() {
      }

      AsyncImportTask(Context ctx, LocalVideoManager manager, VideoSpec videoSpec, ImportCompletionHandler completionHandler) {
        this.ctx = ctx;
        this.manager = manager;
        this.videoSpec = videoSpec;
        this.completionHandler = completionHandler;
      }

      private void supplyAttributes() {
        videoSpec.supplyMissingAttributes(ctx);
        videoSpec.createThumbnail(ctx);
      }

      @Override
      protected Void doInBackground(Void... params) {
        supplyAttributes();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        // importVideo copies the now-filled spec and re-runs supplyMissingAttributes, which then
        // only has filesize left to fill.
        manager.importVideo(ctx, videoSpec, completionHandler);
      }

  }
}
