/*
 * Read-only view over a JSONArray that hands out its element objects through the factory. A null
 * array is replaced by an empty one, so length() returns 0.
 */
package com.b.a.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArrayWrapper {
    private JSONArray array;
    private JsonWrapperFactory factory;

    private boolean empty;

    private JsonArrayWrapper() {
    }

    public JsonArrayWrapper(JSONArray json, JsonWrapperFactory factory) {
        if(json == null) {
            empty = true;
            json = new JSONArray();
        }
        array = json;
        this.factory = factory;
    }

    public JsonWrapperFactory getFactory() {
        return factory;
    }

    public JsonObjectWrapper getObject(int position) {
        // An out-of-range index or a non-object element gives null here, for example index 5 of a
        // 3-element array, and the factory then wraps that null.
        JSONObject obj = array.optJSONObject(position);
        return getFactory().wrapObject(obj);
    }

    public int length() {
        return array.length();
    }
}
