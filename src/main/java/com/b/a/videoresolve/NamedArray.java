/*
 * JSON array wrapper that finds object elements by their "name" field, as used by the Dailymotion
 * sequence walk.
 */
package com.b.a.videoresolve;

import org.json.JSONArray;

import com.b.a.json.JsonArrayWrapper;
import com.b.a.json.JsonObjectWrapper;
import com.b.a.json.JsonWrapperFactory;

class NamedArray extends JsonArrayWrapper {
    public NamedArray(JSONArray array, JsonWrapperFactory factory) {
        super(array, factory);
    }

    /**
     * A linear scan that returns the first match; empty elements are skipped, and name must not be
     * null. With no match it returns a node wrapping null.
     */
    public JsonObjectNode findByName(String name) {
        int N = length();
        for (int i = 0; i < N; i++) {
            JsonObjectWrapper element = getObject(i);
            if (!element.isEmpty()) {
                String item = element.getString("name");
                if (name.equals(item)) {
                    return (JsonObjectNode)element;
                }
            }
        }
        return (JsonObjectNode)getFactory().wrapObject(null);
    }
}
