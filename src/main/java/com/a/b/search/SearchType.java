/*
 * SearchUriBuilder treats only Video specially; the other kinds give a plain web search.
 */
package com.a.b.search;

public enum SearchType {
	Unknown, Video, Web,
}
