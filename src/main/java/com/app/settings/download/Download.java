/*
 * Models one download from creation through pending, active, finished or failed status, and as a
 * stored history record. A direct download starts at start(), names a target file under the media
 * type's external storage folder and hands an HTTP GET to a DownloadTask, which writes into a
 * temporary file. A download built with a finder first runs FindResourceTask and continues in
 * processFindResult. The tasks call updateProgress and finishDownload on the main thread;
 * finishDownload reserves the final name, moves the temporary file there, and each status change
 * is reported to the listener. toContentValues and fromRecord write and read the same record keys.
 */
package com.app.settings.download;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.media.core.StreamUtils;
import com.media.core.http.RequestUtils;
import com.b.a.videoresolve.LegacyMediaHandler;
import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResolveOptions;
import com.b.mimeintent.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;

import org.apache.http.client.methods.HttpGet;

/**
 * A download media resource and its result.
 */
public class Download implements DownloadItem, MediaSource {

    /**
     * Shared log tag; DownloadTask logs under it as well.
     */
    public static String logTag = "Download";

    /**
     * Folder names accepted by sanitizeDirectory, filled once by the static block below.
     */
    private static final HashSet standardDirectories;

    /**
     * Record id, null until setId assigns one; while it is null, toContentValues leaves out the id
     * key.
     */
    private Long downloadId;
    /**
     * Set through setCreatedAt; CreatedAtComparator sorts on it in ascending order.
     */
    private double createdAt;

    /**
     * For a direct download this is the resource to fetch, but for a finder download it is the
     * page to resolve; it is package-visible so FindResourceTask can read it.
     */
    Uri resourceUri;
    private String mediaType;
    private String displayName;
    // 1: pending, 2 and 3: active, 4: finished, 5: failed
    private int status = 1;
    /**
     * Latest progress from the task; a direct download starts totalBytes at -1, and each report
     * replaces it with the response's content length.
     */
    private long bytesReceived;
    private long totalBytes;
    /**
     * Reason for status 5; failWithCode sets it just before the status changes.
     */
    private int errorCode;
    /**
     * Set only after the temporary file was moved into place, or read back from a record.
     */
    private File savedFile;

    private Uri pageUri;

    private FileNameResolver fileResolver;

    /**
     * Resource URI used when the finder's result carries none.
     */
    private Uri fallbackUri;
    private String suggestedName;
    /**
     * Expected content type pattern, or null to accept any response type; DownloadTask checks it
     * against the response header.
     */
    String contentType;

    private String userAgent;

    /**
     * targetFile is the intended final file and tempFile the file the task writes in the same
     * folder; finishDownload renames the second onto the first.
     */
    private File targetFile;
    private File tempFile;

    /**
     * Receives status changes and progress reports; while it is null, nothing is reported.
     */
    private DownloadHistoryService listener;

    LegacyMediaHandler finder;
    ResolveOptions findOptions;
    /**
     * Kept only when the finder's result yields no usable URI.
     */
    private MediaResult findResult;

    /**
     * The AsyncTask last submitted, which cancel uses; null until start submits one.
     */
    private AsyncTask task;
    private String customFileName;

    static {
        // Only these exact names pass sanitizeDirectory, and the set lookup is case-sensitive.
        String[] directories = { "Music",
                "Podcasts",
                "Ringtones",
                "Alarms",
                "Notifications",
                "Pictures",
                "Movies",
                "Downloads", };
        standardDirectories = new HashSet();
        for (String d : directories)
            standardDirectories.add(d);
    }

    public Download(Uri resourceUri, String suggestedName, String mediaType,
            String contentType, String userAgent) {
        this(resourceUri, suggestedName, mediaType, contentType, userAgent,
                null);
    }

    public Download(Uri resourceUri, String suggestedName, String mediaType,
            String contentType, String userAgent, Uri pageUri) {
        this.resourceUri = resourceUri;
        this.suggestedName = suggestedName;
        this.mediaType = mediaType;
        this.contentType = contentType;
        this.userAgent = userAgent;
        this.pageUri = pageUri;

        // A direct download starts pending, with no bytes received and an unknown total of -1.
        status = 1;
        bytesReceived = 0L;
        totalBytes = -1L;
    }

    public Download(Uri pageUri, String suggestedName, String mediaType,
            ResolveOptions findOptions, LegacyMediaHandler finder) {
        this(pageUri, suggestedName, mediaType, findOptions, finder, null);
    }

    /**
     * The first argument is the page to resolve and is stored as resourceUri; the last argument
     * becomes the fallback for when resolution yields no URI.
     */
    public Download(Uri pageUri, String suggestedName, String mediaType,
            ResolveOptions findOptions, LegacyMediaHandler finder,
            Uri resourceUri) {
        this.resourceUri = pageUri;
        this.suggestedName = suggestedName;
        this.mediaType = mediaType;
        this.findOptions = findOptions;
        this.finder = finder;
        this.fallbackUri = resourceUri;
    }

    /**
     * Rebuilds a download from a stored record using the keys toContentValues writes; no task,
     * finder, target file or listener is restored, and records written by toContentValues hold
     * only status 4 or 5.
     */
    static Download fromRecord(TypedPreferenceReader record) {
        Download download = new Download();
        download.downloadId = record.getLong("id");
        download.createdAt = record.getDouble("created_at");
        download.resourceUri = Uri.parse(record.getString("resource_uri"));
        download.displayName = record.getString("display_name");
        download.status = record.getInteger("status");
        download.bytesReceived = record.getLong("length");
        download.errorCode = record.getInteger("error_code");
        String path = record.getString("saved_path");
        // A null stored path, as written for downloads without a saved file, gives a null
        // savedFile.
        download.savedFile = path != null ? new File(path) : null;
        download.mediaType = record.getString("media_type");
        download.contentType = record.getString("content_type");
        String pageUri = record.getString("relitem_page_uri");
        download.pageUri = pageUri != null ? Uri.parse(pageUri) : null;
        return download;
    }

    private Download() {
    }

    private DownloadTaskBase createWriterTask(OutputStream output) {
        return new DownloadTask(this, output);
    }

    /**
     * Example: "Movies" is returned as is, while "movies" or "Video" gives the fallback.
     */
    public static String sanitizeDirectory(String directory, String fallback) {
        return !standardDirectories.contains(directory) ? fallback : directory;
    }

    /**
     * Receives the task's result code: 0 means the body was fully written, and any other value is
     * the failure code to record.
     */
    void finishDownload(int result) {
        if (result == 0) {
            // The resolver runs before reserving, so the reserved name follows any file it
            // substitutes.
            applyFileResolver();
            // Reserving creates an empty file under the final or a numbered name, which the rename
            // then replaces.
            if (reserveTargetFile()) {
                Log.d(Download.logTag, "renaming " + tempFile.getName() + " to " + targetFile.getName());
                if (tempFile.renameTo(targetFile)) {
                    savedFile = targetFile;
                    displayName = savedFile.getName();
                    setStatus(4);
                    return;
                }
                else
                    targetFile.delete();
            }
            // the finished data could not be moved into place
            result = 2;
        }
        // Every failing path drops the partial temporary file before reporting the code.
        tempFile.delete();
        failWithCode(result);
    }

    /**
     * Continues a finder download on the main thread; a result without a URI and without a
     * fallback fails the download with code 4.
     */
    void processFindResult(MediaResult result) {
        Uri uri = result.getUri();
        Log.d(Download.logTag, "processFindResult: " + uri);
        if (uri == null && fallbackUri != null) {
            uri = fallbackUri;
            Log.d(Download.logTag, "use fallbackResourceUri: " + uri);
        }
        if (uri == null) {
            findResult = result;
            failWithCode(4);
        } else {
            // Name preference: the finder's file name, then the suggested name, then the finder's
            // title, then the last segment of the page URI, then the default name.
            String name = result.getFileName();
            if (name == null)
                name = suggestedName;
            if (name == null)
                name = result.getTitle();
            if (name == null)
                name = resourceUri.getLastPathSegment();
            startDownload(uri, resolveTargetFile(name == null ? getDefaultFileName() : name));
        }
    }

    /**
     * Fails with 5 when no destination exists because storage is not mounted, and with 2 when the
     * temporary file cannot be opened; otherwise the status stays as it was until the task's first
     * progress report.
     */
    private void startDownload(Uri uri, File dest) {
        if (dest == null) {
            failWithCode(5);
            return;
        }
        Log.d(Download.logTag, "startDownload: " + dest.getName() + " " + getResourceUri());
        targetFile = dest;
        // Shows the intended name while the download runs; finishDownload replaces it with the
        // final, possibly numbered, name.
        displayName = dest.getName().toString();
        OutputStream output = openTempStream();
        if (output == null) {
            failWithCode(2);
            return;
        } else
            Log.d(Download.logTag, "use temporary file " + tempFile);
        HttpGet request = new HttpGet(uri.toString());
        RequestUtils.prepare(request);
        if (userAgent != null)
            request.setHeader("User-Agent", userAgent);
        DownloadTaskBase writerTask = createWriterTask(output);
        // The task is stored before it runs, so cancel can reach it at once.
        task = writerTask;
        TaskRunner.getInstance().executeTask(writerTask, new HttpGet[] { request });
    }

    /**
     * partialProgress holds bytes received, then total bytes, as DownloadTask publishes them; its
     * first report, with 0 bytes, moves the status to 3.
     */
    void updateProgress(Long... partialProgress) {
        bytesReceived = partialProgress[0];
        totalBytes = partialProgress[1];
        if (bytesReceived == 0L)
            setStatus(3);
        if (listener != null)
            listener.downloadDidReceiveSomeBytes(this);
    }

    /**
     * Example: "Downloads" maps to the external storage folder "Download", while "Movies" maps to
     * a folder "Movies".
     */
    public static File getDirectory(String mediaType) {
        String directory = "Downloads".equals(mediaType) ? "Download"
                : mediaType;
        File root = Environment.getExternalStorageDirectory();
        return new File(root, directory);
    }

    /**
     * An unchanged status returns early, so listeners hear only real transitions; for example, a
     * second failWithCode after a failure changes only the code.
     */
    private void setStatus(int status) {
        if (this.status == status)
            return;
        this.status = status;
        if (listener != null)
            listener.downloadDidChangeStatus(this);
    }

    /**
     * Matches the first argument against the expected type; a "*" part in the expected type
     * matches anything, and a null actual type never matches.
     */
    final boolean matchesContentType(String actualType, String expectedType) {
        boolean result = false;
        if (actualType != null) {
            String everything = "*";
            String[] actualParts = actualType.split("/", 2);
            String[] expectedParts = expectedType.split("/", 2);
            if ((everything.equals(expectedParts[0]) || expectedParts[0].equals(actualParts[0]))
                    && (everything.equals(expectedParts[1])
                            || expectedParts[1] != null && expectedParts[1].equals(actualParts[1])))
                result = true;
        }
        return result;
    }

    /**
     * Returns null when external storage is not mounted, which startDownload reports as code 5.
     */
    private File resolveTargetFile(String fileName) {
        File targetFile = null;
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state))
            return targetFile;
        File dir = getDirectory(mediaType);
        // The file name is passed through StreamUtils.safeFileName together with the folder path.
        targetFile = new File(dir, StreamUtils.safeFileName(fileName, dir.getPath()));
        return targetFile;
    }

    /**
     * The code is stored before the status changes, so listeners already see it when notified.
     */
    void failWithCode(int errorCode) {
        this.errorCode = errorCode;
        setStatus(5);
    }

    /**
     * "File" is used unless setCustomFileName gave another name.
     */
    private String getDefaultFileName() {
        return customFileName == null ? "File" : customFileName;
    }

    /**
     * Creates the target's folder, one level only, then a file such as
     * "clip.mp4.<random>.download" beside the target, so finishDownload can move it with a rename;
     * it returns null when either step fails.
     */
    private OutputStream openTempStream() {
        FileOutputStream output = null;
        targetFile.getParentFile().mkdir();
        try {
            tempFile = File.createTempFile(
                    targetFile.getName() + ".", ".download",
                    targetFile.getParentFile());
            output = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * The resolver sees both the target and the temporary file; a null result or the same file
     * keeps the current target.
     */
    private void applyFileResolver() {
        if (fileResolver != null) {
            File resolvedFile = fileResolver.resolveFile(this, targetFile, tempFile);
            if (resolvedFile != null && !resolvedFile.equals(targetFile)) {
                File oldFile = targetFile;
                targetFile = resolvedFile;
                Log.d(Download.logTag, "rename " + oldFile.getName() + " to " + targetFile.getName());
            }
        }
    }

    /**
     * createNewFile both checks and claims a name; when the name is taken, numbered names are
     * tried, so "clip.mp4" becomes "clip-1.mp4", then "clip-2.mp4" and so on, up to 100000. It
     * returns false on an I/O error or when every name is taken.
     */
    private boolean reserveTargetFile() {
        boolean reserved = false;
        try {
            if ((reserved = targetFile.createNewFile()))
                return reserved;
        } catch (IOException e) {
            e.printStackTrace();
            return reserved;
        }
        String name = targetFile.getName();
        File parent = targetFile.getParentFile();
        int dot = name.lastIndexOf('.');
        String baseName;
        String extName;
        // A name with no dot or only a leading dot, such as ".nomedia", is treated as having no
        // extension and is numbered at its end.
        if (dot <= 0) {
            baseName = name;
            extName = "";
        } else {
            baseName = name.substring(0, dot);
            extName = name.substring(dot);
        }
        for (int i = 1; i <= 100000; i++) {
            File file = new File(parent, baseName + "-" + i + extName);
            try {
                if ((reserved = file.createNewFile())) {
                    targetFile = file;
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
        }
        return reserved;
    }

    @Override
    public String getFileName() {
        // Falls back to the full resource URI string while no display name exists.
        return displayName != null ? displayName : resourceUri.toString();
    }

    void setCreatedAt(double createdAt) {
        this.createdAt = createdAt;
    }

    void setId(long id) {
        Log.d(Download.logTag, "id " + id + " is assigned to " + resourceUri);
        downloadId = id;
    }

    /**
     * Takes effect only if set before the task finishes, since finishDownload consults it then.
     */
    public void setFileResolver(FileNameResolver resolver) {
        fileResolver = resolver;
    }

    public void setListener(DownloadHistoryService listener) {
        this.listener = listener;
    }

    /**
     * Used only when no suggested, found or URI-derived name exists, so it must be set before
     * start.
     */
    public void setCustomFileName(String fileName) {
        customFileName = fileName;
    }

    @Override
    public String getMimeType() {
        return contentType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getCategory() {
        return mediaType;
    }

    public File getSavedFile() {
        return savedFile;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Finished (4) and failed (5) are the final states; toContentValues writes only these.
     */
    @Override
    public boolean isDone() {
        return status == 4 || status == 5;
    }

    /**
     * Status 2 marks a running finder step, and 3 marks a transfer that has reported progress.
     */
    public boolean isActive() {
        return status == 2 || status == 3;
    }

    @Override
    public long getDownloadedBytes() {
        return bytesReceived;
    }

    public Uri getPageUri() {
        return pageUri;
    }

    public Uri getResourceUri() {
        return resourceUri;
    }

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(getSavedFile());
    }

    /**
     * A direct download picks a name and starts its HTTP task at once, leaving the status at 1; a
     * finder download submits FindResourceTask and moves to status 2 until processFindResult
     * continues it.
     */
    public void start() {
        if (finder == null) {
            String name = suggestedName;
            if (name == null)
                name = resourceUri.getLastPathSegment();
            if (name == null)
                name = getDefaultFileName();
            startDownload(resourceUri, resolveTargetFile(name));
        } else {
            FindResourceTask task = new FindResourceTask(this);
            this.task = task;
            TaskRunner.getInstance().executeTask(task, new Void[0]);
            setStatus(2);
        }
    }

    /**
     * Returns true when the download failed at once or its task accepted cancellation, and false
     * when the download is already done.
     */
    public boolean cancel() {
        boolean result = false;
        // A download whose task has not been made yet fails immediately with code 3; a running
        // one, even a direct one still at status 1, is cancelled through its task.
        if (!isDone()) {
            if (task == null) {
                failWithCode(3);
                result = true;
            }
            else if (task != null)
                result = task.cancel(true);
        }
        return result;
    }

    /**
     * Returns null for a download that is not done, so only final states are stored; totalBytes is
     * not part of the record.
     */
    ContentValues toContentValues() {
        ContentValues record = null;
        if (!isDone())
            return record;
        record = new ContentValues();
        if (downloadId != null)
            record.put("id", downloadId);
        record.put("created_at", createdAt);
        record.put("resource_uri", resourceUri.toString());
        record.put("display_name", displayName);
        record.put("status", status);
        record.put("length", bytesReceived);
        record.put("error_code", errorCode);
        record.put("saved_path", savedFile == null ? null : savedFile.getPath());
        record.put("media_type", mediaType);
        record.put("content_type", contentType);
        record.put("relitem_page_uri",
                pageUri != null ? pageUri.toString() : null);
        return record;
    }

    Long getId() {
        return downloadId;
    }

    double getCreatedAt() {
        return createdAt;
    }
}
