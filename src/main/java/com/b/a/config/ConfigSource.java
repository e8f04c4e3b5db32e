/*
 * Supplies a channel configuration asynchronously through a callback, and a session token.
 */
package com.b.a.config;

import android.content.Context;

public interface ConfigSource {
    void requestChannel(Context context, ConfigCallback callback);

    String getSessionToken();
}
