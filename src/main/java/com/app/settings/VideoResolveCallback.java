/*
 * Receives the resolved media URL and MIME type, or two nulls when none was found.
 */
package com.app.settings;

public interface VideoResolveCallback {
	void onVideoResolved(String mediaUrl, String mimeType);
}
