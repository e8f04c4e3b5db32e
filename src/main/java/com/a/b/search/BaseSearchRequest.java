/*
 * Holds the keyword and search type shared by search requests; both setters return this, so calls
 * can be chained before building the URI.
 */
package com.a.b.search;

public abstract class BaseSearchRequest implements SearchRequest {
	private String keyword;
	private SearchType type;

	@Override
	public SearchRequest setType(SearchType newType) {
		this.type = newType;
		return this;
	}

	@Override
	public SearchRequest setKeyword(String value) {
		this.keyword = value;
		return this;
	}

	protected String getKeyword() {
		return keyword;
	}

	protected SearchType getType() {
		return type;
	}

}
