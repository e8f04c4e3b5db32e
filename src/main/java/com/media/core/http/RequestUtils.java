/*
 * Copies the WebView cookie store's cookies for the request's full URI into the request's Cookie
 * header.
 */
package com.media.core.http;

import android.webkit.CookieManager;

import org.apache.http.client.methods.HttpGet;

/**
 * Prepares the requests that download files.
 */
public class RequestUtils {
    private RequestUtils() {
    }

    /**
     * Sends the browser's cookies for the request's address, so that a file behind a login
     * downloads as it does in the browser.
     */
    public static void prepare(HttpGet request) {
        String cookies = CookieManager.getInstance().getCookie(request.getURI().toString());
        // When the store holds no cookies for the address, the request is left as it is.
        if (cookies != null) {
            request.setHeader("Cookie", cookies);
        }
    }
}
