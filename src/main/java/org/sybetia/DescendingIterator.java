package org.sybetia;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Adapts a ListIterator to iterate backwards over the list.
 */
class DescendingIterator implements Iterator {
	private final ListIterator iterator;
	final DescendingLinkedList list;

	DescendingIterator(DescendingLinkedList list, int startIndex) {
		this.list = list;
		// Starts at startIndex, normally size(), so the first previous() returns the last element.
		iterator = list.listIterator(startIndex);
	}

	@Override
	public boolean hasNext() {
		return iterator.hasPrevious();
	}

	@Override
	public Object next() {
		return iterator.previous();
	}

	@Override
	public void remove() {
		// Removes the element last returned by next().
		iterator.remove();
	}

}
