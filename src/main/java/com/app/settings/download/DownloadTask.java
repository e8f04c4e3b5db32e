/*
 * Runs one HTTP GET on a background thread and streams the response body into the download's
 * temporary file, returning a code that Download.finishDownload turns into a finished or failed
 * status. Progress is published as bytes received and total bytes, starting at 0, and reaches
 * Download.updateProgress on the main thread. The output stream is closed after every fetch, and a
 * cancelled task reports code 3 through onCancelled instead of a result.
 */
package com.app.settings.download;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadTask extends DownloadTaskBase {
    final Download download3;
    final OutputStream output;
    DownloadTask(Download download, OutputStream output) {
        super(download);
        this.download3 = download;
        this.output = output;
    }
    /**
     * Result codes: 0 when the body is complete; 1 for no response, a status other than 200, a
     * content type mismatch or a read error; 2 for a write failure; 3 when cancelled; and 6 for
     * status 402.
     */
    protected Integer fetchContent(HttpGet... args) {
        long receivedBytes = 0L;
        int result = 1;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpResponse response = null;
        try {
            response = client.execute(args[0]);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (response == null) {
            return 1;
        }
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == 402) {
            Log.d(Download.logTag, "payment required");
            result = 6;
        } else {
            if (statusCode != 200) {
                Log.i(Download.logTag, "unexpected status code: " + statusCode);
                return result;
            }
            HttpEntity entity = response.getEntity();
            // Only the media type before any parameters is compared, so "video/mp4; codecs=x" is
            // checked as "video/mp4"; a missing header fails any non-null expectation.
            if (download3.contentType != null) {
                Header contentTypeHeader = entity.getContentType();
                String headerValue = null;
                if (contentTypeHeader != null)
                    headerValue = contentTypeHeader.getValue();
                boolean isMatched = download3.matchesContentType(headerValue != null
                        ? headerValue.split(";", 2)[0].trim() : null, download3.contentType);
                if (!isMatched) {
                    Log.i(Download.logTag, "unexpected content type: "
                            + headerValue + ", which should have matched to: "
                            + download3.contentType);
                    return result;
                }
            }
            // HttpEntity gives a negative length when it is unknown, and that value is passed on
            // as the total.
            long totalBytes = entity.getContentLength();
            // This first report of 0 bytes moves the download to status 3.
            publishProgress(0L, totalBytes);
            try {
                InputStream instream = entity.getContent();
                long nextReportAt = 8192L;
                byte[] buffer = new byte[4096];
                for (;;) {
                    // Cancellation is checked before each read, so at most one more buffer is
                    // written after cancel.
                    if (isCancelled()) {
                        return 3;
                    }
                    int bytesRead = instream.read(buffer);
                    if (bytesRead == -1)
                        break;
                    try {
                        output.write(buffer, 0, bytesRead);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return 2;
                    }
                    receivedBytes += bytesRead;
                    // report progress about every 8 KiB
                    if (receivedBytes > nextReportAt) {
                        // Example: after 12288 bytes with the threshold at 8192, the threshold
                        // moves to 16384 and one report is sent; a count equal to the threshold
                        // does not report.
                        do {
                            nextReportAt += 8192L;
                        } while (nextReportAt < receivedBytes);
                        publishProgress(receivedBytes, totalBytes);
                    }
                }
                output.flush();
                // The final report carries the exact byte count, which the periodic reports may
                // have skipped.
                publishProgress(receivedBytes, totalBytes);
                result = 0;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    protected void onFetchResult(Integer result) {
        download3.finishDownload(result);
    };
    protected void onFetchProgress(Long... partialProgress) {
        download3.updateProgress(partialProgress);
    }
    @Override
    protected Integer doInBackground(HttpGet... args) {
        // The temp file's stream is closed on every outcome, before the file is moved or deleted.
        try {
            return fetchContent(args);
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so the download fails with
     * code 3.
     */
    @Override
    protected void onCancelled() {
        download3.failWithCode(3);
    }
    @Override
    protected void onPostExecute(Integer result) {
        onFetchResult(result);
    }
    @Override
    protected void onProgressUpdate(Long... partialProgress) {
        onFetchProgress(partialProgress);
    }
}
