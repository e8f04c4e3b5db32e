/*
 * Implemented by the activity hosting TopFragment, which casts its activity to this type to search
 * and to track pages.
 */
package com.app.settings;

import android.net.Uri;

public interface SearchHost {
	void search(Uri uri);
	void trackPageView(String pageName, boolean includeInterstitial);
}
