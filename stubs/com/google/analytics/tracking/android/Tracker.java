package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's tracker (the library is on no reachable registry): it sends
 * nothing anywhere and keeps each hit it is given, in order, in {@link #sent}.
 */
public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public void send(Map<String, String> hit) {
        // Unlike the library, nothing is dispatched here.
        sent.add(hit);
    }
}
