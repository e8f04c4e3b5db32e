package com.b.a.videoresolve;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.media.core.StreamUtils;
import com.b.a.http.HttpRequestBuilder;
import com.b.a.http.HttpRequestRunner;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
    /**
     * The chrome user-agent string
     */
    public static String USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.16 (KHTML, like Gecko) Chrome/10.0.648.151 Safari/534.16";

    /**
     * Shared template. Callers receive copies through newDefaultHeaders, so they must not change
     * this one.
     */
    private static RequestHeaders DEFAULT_HEADERS = new RequestHeaders();
    static {
        DEFAULT_HEADERS.userAgent = USER_AGENT;
    }
    /**
     * Downloads an uri
     *
     * @param client the http client
     * @param request the http request
     * @param limit the maximum allowed length of response body in bytes
     * @param callback the callback, receives download result. If fails, callback is called with
     *            <code>null</code>
     * @return the control which can start/cancel the loader process
     */
    public static DownloadControl download(HttpClient client, HttpUriRequest request, long limit,  ValueCallback callback) {
        // Uses the registry executor, which may be null if it was never set.
        HttpRequestBuilder builder = new HttpRequestBuilder()
                .client(client)
                .executor(HandlerRegistry.getInstance().getExecutor());
        ResponseCallback receiver = new ResponseCallback(callback);
        HttpRequestRunner runner = new HttpRequestRunner(builder, request, receiver);
        // Caps the response body at this many bytes.
        runner.setMaxResponseSize(limit);
        return new DownloadHandle(runner);
    }

    /**
     * Constructs a new default headers instance
     *
     * @return a headers instance
     */
    public static RequestHeaders newDefaultHeaders() {
        return new RequestHeaders(DEFAULT_HEADERS);
    }

    /**
     * Fetches a resource synchronously
     *
     * @param source the URI of resource
     * @param headers the request headers
     * @return the fetched body
     */
    public static String fetchUri(Uri source, RequestHeaders headers) {
        return fetch(buildGetFromUri(source, headers));
    }

    /**
     * Fetches an HTTP request synchronously
     *
     * @param request the request
     * @return the fetched body
     */
    public static String fetch(HttpGet request) {
        return fetch(request, newClient());
    }

    /**
     * Fetches an HTTP request synchronously
     *
     * @param request the request
     * @param client the HTTP client
     * @return the fetched body
     */
    public static String fetch(HttpGet request, HttpClient client) {
        byte[] bytes = fetchBytes(request, client, new SuccessStatusCheck());
        // Decodes with the platform default charset.
        return bytes == null ? "" : new String(bytes);
    }

    /**
     * Creates a new HTTP GET request
     *
     * @param uri the URI represented as string
     * @param headers the headers
     * @return a new HTTP request instance
     */
    public static HttpGet buildGet(String uri, RequestHeaders headers) {
        HttpGet result = new HttpGet(uri);
        applyHeaders(result, headers);
        return result;
    }

    private static void applyHeaders(HttpRequestBase request, RequestHeaders headers) {
        // Null fields are skipped, so an empty RequestHeaders sends no extra headers.
        if (headers.userAgent != null) {
            request.setHeader("User-Agent", headers.userAgent);
        }
        if (headers.referer != null) {
            request.setHeader("Referer", headers.referer);
        }
    }

    /**
     * Executes HTTP request and returns bytes of response body
     *
     * @param request the request
     * @param client the HTTP client
     * @param checker decides whether the response is accepted
     * @return the response body or <code>null</code> if the request failed or was rejected
     */
    public static byte[] fetchBytes(HttpGet request, HttpClient client, ResponseChecker checker) {
        // I/O failures are printed and turned into null instead of propagating. Other runtime
        // exceptions still propagate.
        try {
            HttpResponse response = client.execute(request);
            if (checker.isSuccessful(response)) {
                return StreamUtils.readBytes(response.getEntity().getContent());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Constructs a new client instance
     *
     * @return the instance
     */
    public static HttpClient newClient() {
        return new DefaultHttpClient();
    }

    /**
     * Constructs a new HTTP GET request
     *
     * @param uri the URI
     * @param headers the request headers
     * @return the new HTTP GET request instance
     */
    public static HttpGet buildGetFromUri(Uri uri, RequestHeaders headers) {
        return buildGet(uri.toString(), headers);
    }
}
