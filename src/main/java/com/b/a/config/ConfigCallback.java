/*
 * Receives a configuration result string; NullConfigSource passes null here.
 */
package com.b.a.config;

public interface ConfigCallback {
    void onResult(String configString);
}
