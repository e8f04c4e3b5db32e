/*
 * Work item that runs one Dailymotion resolution with the signal it is given.
 */
package com.b.a.videoresolve;

import android.net.Uri;

import com.b.a.e.task.CancelSignal;
import com.b.a.e.task.Work;

class SequenceCallback implements Work {
    final DailymotionHandler handler;
    final DailymotionResolver resolver;
    final Uri uri;
    final ResolveOptions options;

    SequenceCallback(
            DailymotionHandler handler,
            DailymotionResolver resolver,
            Uri uri,
            ResolveOptions options) {
        this.handler = handler;
        this.resolver = resolver;
        this.uri = uri;
        this.options = options;
    }

    @Override
    public MediaResult run(CancelSignal signal) {
        // Set before resolving so the resolver can see a cancel after its page fetch.
        resolver.setCancelSignal(signal);
        // A null options passes the cast and the resolver uses defaults; options of another
        // handler's type throw ClassCastException.
        return resolver.resolveUri(uri, (DailymotionOptions) options);
    }
}
