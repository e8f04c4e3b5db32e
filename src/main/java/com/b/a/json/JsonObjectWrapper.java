/*
 * Null-tolerant reader over a JSONObject. Nested objects and arrays come back wrapped by the
 * factory, and a missing JSONObject is replaced by an empty one that is flagged as empty.
 */
package com.b.a.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonObjectWrapper {
    private JSONObject json;
    private JsonWrapperFactory factory;

    private boolean empty;

    private JsonObjectWrapper() {
    }

    public JsonObjectWrapper(JSONObject json, JsonWrapperFactory factory) {
        if(json == null) {
            empty = true;
            json = new JSONObject();
        }
        this.json = json;
        this.factory = factory;
    }

    public boolean isEmpty() {
        return empty;
    }

    public JSONObject getJsonObject() {
        // Empty wrappers hide their placeholder object, so callers get null rather than a blank
        // JSONObject.
        return isEmpty() ? null : json;
    }

    public JsonWrapperFactory getFactory() {
        return factory;
    }

    public JsonObjectWrapper getObject(String key) {
        JSONObject obj = json.optJSONObject(key);
        return getFactory().wrapObject(obj);
    }

    public JsonArrayWrapper getArray(String key) {
        JSONArray arr = json.optJSONArray(key);
        return getFactory().wrapArray(arr);
    }

    public String getString(String key) {
        // optString does not throw for a missing key; it returns its default value instead.
        return json.optString(key);
    }
}
