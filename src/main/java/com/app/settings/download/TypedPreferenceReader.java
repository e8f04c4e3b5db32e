/*
 * Looks up preference values by key, returning each as a boxed Integer, String, Double or Long.
 */
package com.app.settings.download;

public interface TypedPreferenceReader {
    Integer getInteger(String key);
    String getString(String key);
    Double getDouble(String key);
    Long getLong(String key);
}
