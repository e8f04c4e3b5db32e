/*
 * Wraps the underlying cause of a failed store load or save in a checked exception.
 */
package com.b.bookmarks;

public class BookmarkStoreException extends Exception {

    public BookmarkStoreException(Throwable t) {
        super(t);
    }
}
