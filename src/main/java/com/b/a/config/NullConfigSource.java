/*
 * Do-nothing ConfigSource: requestChannel calls back with null at once, on the caller's thread,
 * and getSessionToken returns null.
 */
package com.b.a.config;

import android.content.Context;

public class NullConfigSource implements ConfigSource {
    @Override
    public void requestChannel(Context context, ConfigCallback callback) {
        callback.onResult(null);
    }

    @Override
    public String getSessionToken() {
        return null;
    }
}
