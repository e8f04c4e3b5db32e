package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's hit builder: a hit is a map of measurement protocol fields
 * ("&t" hit type, "&cd" screen name, "&ec"/"&ea"/"&el"/"&ev" event fields).
 */
public class MapBuilder {
    private final Map<String, String> fields = new HashMap<String, String>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label).set("&ev", value == null ? null : value.toString());
    }

    /** A null value leaves the field out. */
    public MapBuilder set(String name, String value) {
        if (value != null) {
            fields.put(name, value);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(fields);
    }
}
