package com.b.bookmarks;

/**
 * Ordered bookmark collection that can be changed in memory and saved explicitly.
 */
public interface BookmarkStore {
    public int count();

    /**
     * Ordinal is 0-based and must be below count().
     */
    public Bookmark getAt(int ordinal);

    public Bookmark addBookmark(String title, String url);

    public void removeBookmark(Bookmark bookmark);

    public void updateBookmark(Bookmark bookmark, String title, String url);

    /**
     * Adds bookmarks that are used when the stored bookmarks cannot be loaded.
     *
     * @param names
     *            Bookmark titles
     * @param urls
     *            Corresponding URLs
     */
    public void importBookmarks(String[] names, String[] urls);

    /**
     * Returns -1 if the bookmark is not in the store.
     */
    public int indexOf(Bookmark bookmark);

    public void load() throws BookmarkStoreException;

    /**
     * Writes only when there are unsaved changes.
     */
    public void save() throws BookmarkStoreException;
}
