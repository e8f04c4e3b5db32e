/*
 * Value callback that discards whatever it receives; it only holds the registry passed in.
 */
package com.b.a.videoresolve;

import android.webkit.ValueCallback;

class ResultIgnorer implements ValueCallback {
    final HandlerRegistry registry;

    ResultIgnorer(HandlerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceiveValue(Object value) {
        // nothing to do
    }
}
