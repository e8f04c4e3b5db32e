/*
 * Stand-in for the appC SDK's app entry (the appC SDK cannot be had here): named values, a
 * missing one read as "".
 */
package jp.co.galvetia.appc.sdk.android.entity;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HttpApp {
    private final Map<String, String> values = new HashMap<String, String>();

    public HttpApp(Map<String, String> values) {
        this.values.putAll(values);
    }

    public String getValue(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    /** The value with its URL escapes decoded. */
    public String getCnvValue(String name) {
        return Uri.decode(getValue(name));
    }
}
