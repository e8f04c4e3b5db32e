package com.app.settings;

import android.net.Uri;

import com.b.a.videoresolve.HandlerRegistry;
import com.b.a.videoresolve.MediaHandler;
import com.b.a.videoresolve.YouTubeResolver;

/**
 * Determine the handler for a download request.
 */
public class DownloadRouter {
	private YouTubeResolver defaultSource = new YouTubeResolver();
	private static DownloadRouter instance = new DownloadRouter();

	private DownloadRouter() {
	}

	public static DownloadRouter getInstance() {
		return instance;
	}

	/**
	 * Find a handler that is able to resolve this datasource.
	 *
	 * @param request
	 *            the URI to resolve.
	 *
	 * @return the handler, or null if none can handle the request.
	 */
	public MediaHandler findSource(Uri request) {
		MediaHandler source = HandlerRegistry.getInstance().findHandlerForUri(request);
		if (source == null) {
			if (defaultSource.canHandle(request)) {
				source = defaultSource;
			} else {
				source = null;
			}
		}
		return source;
	}
}
