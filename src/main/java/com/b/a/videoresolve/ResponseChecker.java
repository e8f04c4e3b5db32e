package com.b.a.videoresolve;

import org.apache.http.HttpResponse;

/**
 * Helper interface which checks whether the server response is valid
 */
public interface ResponseChecker {
    /**
     * Checks whether server responded successfully
     *
     * @param response the response
     * @return <code>true</code> in case the response is valid
     */
    boolean isSuccessful(HttpResponse response);
}
