/*
 * Serves two URL schemes locally inside Volley's network layer and passes every other request to
 * the stock HTTP path. performRequest parses the request URL and dispatches on its scheme: "file"
 * URLs are read whole from disk, and "x-thumbnail" URLs either render a frame of a local video or
 * decode image bytes carried in the URL itself. Local misses come back as a bodiless 404 response,
 * not an exception. Only disk read errors surface as VolleyError.
 */
package app.playlist.volley;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CustomNetwork extends BasicNetwork {
    private static final String TAG = CustomNetwork.class.getSimpleName();

    public CustomNetwork(HttpStack aHttpStack) {
        super(aHttpStack);
    }
    
    public CustomNetwork(HttpStack aHttpStack, ByteArrayPool aPool) {
        super(aHttpStack, aPool);
    }
    
    /**
     * Shared miss result: status 404, null data, empty headers and not-modified false.
     */
    private NetworkResponse notFoundResponse() {
        return new NetworkResponse(404, null, Collections.emptyMap(), false);
    }
    
    private NetworkResponse performFileRequest(Uri uri) throws VolleyError {
        File file = new File(uri.getPath());
        NetworkResponse response;
        if (file.exists()) {
            byte[] bytes = readBytes(file);
            response = new NetworkResponse(bytes);
        } else {
            response = notFoundResponse();
        }
        return response;
    }
    
    /**
     * The host picks the source. "localhost.video" means the path names a local video. Any other
     * host means the last path segment carries the image.
     */
    private NetworkResponse performXThumbnailRequest(Request request, Uri uri) {
        String host = uri.getHost();
        NetworkResponse response;
        
        if ("localhost.video".equals(host)) {
            response = performXThumbnailDelegateRequest(request, uri);
        } else {
            response = performXThumbnailBase64Request(request, uri);
        }
        
        return response;
    }
    
    private NetworkResponse performXThumbnailBase64Request(Request request, Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        NetworkResponse response;
        
        if (lastPathSegment == null) {
            response = notFoundResponse();
        } else {
            // Decodes with the URL-safe Base64 alphabet ('-' and '_'), so image bytes can travel
            // inside a URL. The bytes are labelled image/png whatever they hold.
            byte[] decodedBytes = Base64.decode(lastPathSegment, Base64.URL_SAFE);

            if (decodedBytes == null) {
                response = notFoundResponse();
            } else {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("content-type", "image/png");
                response = new NetworkResponse(decodedBytes, headers);
            }
        }
        
        return response;
    }
    
    private NetworkResponse performXThumbnailDelegateRequest(Request request, Uri uri) {
        NetworkResponse response;
        
        // Cancellation is checked before and again after frame extraction, the slow step. A
        // request cancelled in between skips PNG encoding and gets 404.
        if (request.isCanceled()) {
            response = notFoundResponse();
        } else {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.getPath(), Thumbnails.MICRO_KIND);
            
            if (bitmap == null) {
                response = notFoundResponse();
            } else if (request.isCanceled()) {
                response = notFoundResponse();
            } else {
                ByteArrayOutputStream os = new ByteArrayOutputStream();

                // PNG is lossless, so the quality 0 is ignored. A false return means encoding
                // failed and is reported as 404.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 0, os)) {
                    response = notFoundResponse();
                } else {
                    byte[] bytes = os.toByteArray();
                    
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("content-type", "image/png");
                    response = new NetworkResponse(bytes, headers);
                }
            }
        }
        
        return response;
    }
    
    /**
     * Copies the file in 1024-byte (1 << 10) chunks until read returns -1 at end of file, so an
     * empty file yields an empty array. Streams close in finally on every path. Any IOException
     * from opening, reading or closing is rethrown wrapped in VolleyError.
     */
    private byte[] readBytes(File file) throws VolleyError {
        try { 
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream in = null;
            
            try {
                in = new FileInputStream(file);
                byte[] buf = new byte[1 << 10];
                
                for (;;) { 
                    int len = in.read(buf, 0, buf.length);
                    
                    if (len < 0) {
                        break;
                    } else {
                        bos.write(buf, 0, len);
                    }
                }
                
                return bos.toByteArray();
            } finally {
                if (in != null) {
                    in.close();
                }
                if (bos != null) {
                    bos.close();
                }
            }
        } catch (IOException e) { 
            throw new VolleyError(e);
        }
    }
    
    @Override
    public NetworkResponse performRequest(Request request) throws VolleyError {
        Uri uri = Uri.parse(request.getUrl());
        if (uri != null) {
            String scheme = uri.getScheme();
            
            // Scheme matching is exact and case-sensitive. A URL with any other scheme, or none,
            // goes to BasicNetwork unchanged.
            if ("file".equals(scheme)) {
                return performFileRequest(uri);
            } else if ("x-thumbnail".equals(scheme)) {
                return performXThumbnailRequest(request, uri);
            }
        }
        return super.performRequest(request);
    }
}
