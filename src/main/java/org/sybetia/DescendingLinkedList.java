/*
 * Adds tail-first access to LinkedList: peekLast and pollLast return null on an empty list instead
 * of throwing, push inserts at the head, and descendingIterator walks from the last element to the
 * first.
 */
package org.sybetia;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * LinkedList that provides descending iteration and stack-style helpers.
 */
public class DescendingLinkedList extends LinkedList {
    public DescendingLinkedList() {
        super();
    }

    @Override
    public Iterator descendingIterator() {
        return new DescendingIterator(this, size());
    }

    @Override
    public Object peekLast() {
        return size() == 0 ? null : getLast();
    }

    @Override
    public Object pollLast() {
        return size() == 0 ? null : removeLast();
    }

    @Override
    public void push(Object e) {
        addFirst(e);
    }
    
}
