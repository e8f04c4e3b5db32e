/*
 * A handler that can also resolve a URI through a blocking call that returns the result.
 */
package com.b.a.videoresolve;

import android.net.Uri;

@Deprecated
public interface LegacyMediaHandler extends MediaHandler {
	/**
     * @deprecated legacy blocking interface
	 */
    @Deprecated
	MediaResult resolveLegacy(Uri uri, ResolveOptions options);
}
