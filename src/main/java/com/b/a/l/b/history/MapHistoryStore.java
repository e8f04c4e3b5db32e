/*
 * Keeps Item records in memory in a HashMap, keyed by the custom id for point-type items and by
 * the plain id otherwise.
 */
package com.b.a.l.b.history;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class MapHistoryStore implements HistoryStore {
	private Map entries;

	public MapHistoryStore() {
		this.entries = new HashMap();
	}

	@Override
	public Item find(String itemId) {
		Item item = get(itemId);
		// Returns the stored item only when EntitlementChecker reports it active; a missing or
		// inactive item yields null.
		return item != null
			? !EntitlementChecker.getInstance().isActive(item) ? null : item
			: null;
	}

	@Override
	public Collection getAll() {
		return entries.values();
	}

	@Override
	public void add(Item item) {
		store(item, false);
	}

	@Override
	public void store(Item item, boolean markAsDismissed) {
		// A second item with the same key replaces the first; markAsDismissed does not affect what
		// is stored.
		entries.put(keyOf(item), item);
	}

	@Override
	public Item get(String itemId) {
		return (Item) entries.get(itemId);
	}

	protected String keyOf(Item item) {
		return item.isPointType() ? item.getCustomId() : item.getId();
	}

	@Override
	public Collection getDismissed() {
		return Collections.emptyList();
	}

	@Override
	public void remove(Item item) {
		throw new IllegalStateException("history is not supported");
	}
}
