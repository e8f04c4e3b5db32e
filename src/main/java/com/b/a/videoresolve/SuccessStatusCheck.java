/*
 * Accepts a response only when its status code is exactly 200.
 */
package com.b.a.videoresolve;

import org.apache.http.HttpResponse;

final class SuccessStatusCheck implements ResponseChecker {
    @Override
    public boolean isSuccessful(HttpResponse response) {
        return response.getStatusLine().getStatusCode() == 200;
    }
}
