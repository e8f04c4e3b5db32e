/*
 * Wraps org.json objects and arrays in wrappers bound to this factory. A null input returns this
 * factory's one shared empty wrapper, so lookups through missing keys or indexes can keep chaining
 * without null checks.
 */
package com.b.a.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultJsonWrapperFactory implements JsonWrapperFactory {
    private JsonObjectWrapper emptyObject = new JsonObjectWrapper(null, this);
    private JsonArrayWrapper emptyArray = new JsonArrayWrapper(null, this);

    @Override
    public JsonArrayWrapper wrapArray(JSONArray json) {
        return json == null
                ? emptyArray
                : new JsonArrayWrapper(json, this);
    }

    @Override
    public JsonObjectWrapper wrapObject(JSONObject json) {
        return json == null
                ? emptyObject
                : new JsonObjectWrapper(json, this);
    }

}
