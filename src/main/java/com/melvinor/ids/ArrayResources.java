/*
 * Six compile-time int constants, valued 0x7f060000 through 0x7f060005, rising by one per field in
 * declaration order, which is also the ASCII order of their names.
 */
package com.melvinor.ids;

public final class ArrayResources {
	public static final int featured_bookmark_titles = 0x7f060000;
	public static final int featured_bookmark_urls = 0x7f060001;
	public static final int preference_history_capacity_titles = 0x7f060002;
	public static final int preference_history_capacity_values = 0x7f060003;
	public static final int preference_interesting_item_type_titles = 0x7f060004;
	public static final int preference_interesting_item_type_values = 0x7f060005;
}
