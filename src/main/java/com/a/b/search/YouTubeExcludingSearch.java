/*
 * Search request that appends a site-exclusion term to the keyword; empty keywords are stored as
 * null, so building then yields no URI.
 */
package com.a.b.search;

import android.text.TextUtils;

public class YouTubeExcludingSearch extends SearchUriBuilder {

	@Override
	public SearchRequest setKeyword(String value) {
		if (TextUtils.isEmpty(value)) {
			return super.setKeyword(null);
		}

		// Exclude YouTube results from the search
		return super.setKeyword(value + " -site:www.youtube.com");
	}
}
