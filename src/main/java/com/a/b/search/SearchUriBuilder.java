/*
 * Builds a web search URI from the keyword, adding a video filter parameter when the type is
 * Video.
 */
package com.a.b.search;

import android.net.Uri;
import android.text.TextUtils;

public class SearchUriBuilder extends BaseSearchRequest {

	@Override
	public Uri toUri() {
		Uri uri = null;

		String keyword = getKeyword();
		String searchType = null;
		Uri.Builder uriBuilder;

		if (getType() == SearchType.Video) {
			searchType = "vid";
		}

		// A null or empty keyword produces a null URI instead of a query.
		if (!TextUtils.isEmpty(keyword)) {
			uriBuilder = Uri.parse("http://www.google.com/search").buildUpon()
					.appendQueryParameter("q", keyword);

			if (!TextUtils.isEmpty(searchType)) {
				uriBuilder.appendQueryParameter("tbm", searchType);
			}

			uri = uriBuilder.build();
		}

		return uri;
	}
}
