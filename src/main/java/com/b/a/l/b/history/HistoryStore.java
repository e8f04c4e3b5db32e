/*
 * Contract for a keyed store of Item records, with lookup, dismissal and removal operations.
 */
package com.b.a.l.b.history;

import java.util.Collection;

interface HistoryStore {
	Item find(String itemId);
	Collection getAll();
	void add(Item item);
	void store(Item item, boolean markAsDismissed);
	Item get(String itemId);
	Collection getDismissed();
	void remove(Item item);
}
