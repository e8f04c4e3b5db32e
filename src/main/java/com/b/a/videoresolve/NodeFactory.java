/*
 * Wrapper factory that makes every wrapped array a NamedArray and every wrapped object a
 * JsonObjectNode, which the casts in those classes depend on.
 */
package com.b.a.videoresolve;

import com.b.a.json.DefaultJsonWrapperFactory;
import com.b.a.json.JsonArrayWrapper;
import com.b.a.json.JsonObjectWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

class NodeFactory extends DefaultJsonWrapperFactory {
    @Override
    public JsonArrayWrapper wrapArray(JSONArray array) {
        return new NamedArray(array, this);
    }

    @Override
    public JsonObjectWrapper wrapObject(JSONObject object) {
        return new JsonObjectNode(object, this);
    }
}
