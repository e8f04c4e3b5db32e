/*
 * Fluent contract for configuring a search and turning it into a URI.
 */
package com.a.b.search;

import android.net.Uri;

public interface SearchRequest {
	public SearchRequest setType(SearchType newType);

	public SearchRequest setKeyword(String value);

	public Uri toUri();
}
