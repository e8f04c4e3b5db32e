/*
 * JSON object wrapper whose getters return this package's node types; the casts hold only when the
 * wrapper was made by NodeFactory.
 */
package com.b.a.videoresolve;

import org.json.JSONObject;

import com.b.a.json.JsonObjectWrapper;
import com.b.a.json.JsonWrapperFactory;

class JsonObjectNode extends JsonObjectWrapper {
    public JsonObjectNode(JSONObject object, JsonWrapperFactory factory) {
        super(object, factory);
    }

    public JsonObjectNode getObjectNode(String name) {
        return (JsonObjectNode)getObject(name);
    }

    public NamedArray getNamedArray(String name) {
        return (NamedArray)getArray(name);
    }
}
