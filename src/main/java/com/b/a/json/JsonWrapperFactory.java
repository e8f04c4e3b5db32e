/*
 * Creates object and array wrappers, and the wrappers call back into it for every nested lookup.
 */
package com.b.a.json;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonWrapperFactory {
    JsonArrayWrapper wrapArray(JSONArray json);
    JsonObjectWrapper wrapObject(JSONObject json);
}
