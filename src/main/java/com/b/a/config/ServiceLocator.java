/*
 * Holds the process-wide ConfigSource, starting as a NullConfigSource; nothing here replaces it.
 */
package com.b.a.config;

public class ServiceLocator {
    private static ConfigSource delegate = new NullConfigSource();

    public static ConfigSource getDelegate() {
        return delegate;
    }
}
