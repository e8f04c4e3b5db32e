package com.b.a.videoresolve;

import android.net.Uri;
import android.os.Bundle;

/**
 * A media handler
 */
public interface MediaHandler {
    /**
     * Resolves a URI into a direct link to downloadable media source
     *
     * @param uri the video uri
     * @param options the optional resolve options
     * @param listener the result callback
     * @return the handle
     */
    ResolveHandle resolve(Uri uri, ResolveOptions options, ResultListener listener);

    /**
     * Parses handler-specific options
     *
     * @param bundle the bundle of options
     * @return the parsed options
     */
    ResolveOptions parseOptions(Bundle bundle);

    /**
     * Returns the handler name
     *
     * @return the name
     */
    String getName();

    /**
     * Checks whether the <code>uri</code> can be handled by this handler
     *
     * @param uri the URI
     * @return <code>true</code> in case the URI can be resolved
     */
    boolean canHandle(Uri uri);
}
