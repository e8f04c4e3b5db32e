/*
 * Checks that FileBookmarkStore keeps bookmarks, and their edits and deletions, across fresh
 * instances on the same Context. Each reopen imports one featured bookmark and then loads. The
 * featured one only appears when nothing has been saved: after a save the count is 3, not 4.
 */
package com.b.bookmarks;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileBookmarkStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Imports before load, the same way each time, to stand in for an app restart. Order matters:
     * the assertions show that a saved list replaces the imported one rather than adding to it.
     */
    private FileBookmarkStore reopen() throws Exception {
        FileBookmarkStore store = new FileBookmarkStore(context);
        store.importBookmarks(new String[] { "Featured" }, new String[] { "http://featured/" });
        store.load();
        return store;
    }

    @Test
    public void bookmarksSurviveARestartWithTheirEditsAndDeletions() throws Exception {
        FileBookmarkStore first = reopen();
        assertEquals("the featured ones come when nothing is saved", 1, first.count());
        Bookmark cats = first.addBookmark("Cats", "http://cats/");
        first.addBookmark("Dogs", "http://dogs/");
        first.save();

        FileBookmarkStore second = reopen();
        assertEquals(3, second.count());
        // The order is featured, Cats, Dogs, so index 1 is Cats and index 0 is the featured
        // bookmark removed next.
        assertEquals("http://cats/", second.getAt(1).getUrl());
        second.updateBookmark(second.getAt(1), "Kittens", "http://kittens/");
        second.removeBookmark(second.getAt(0));
        second.save();

        FileBookmarkStore third = reopen();
        assertEquals(2, third.count());
        assertEquals("Kittens", third.getAt(0).getTitle());
        assertEquals("http://kittens/", third.getAt(0).getUrl());
        assertEquals("Dogs", third.getAt(1).getTitle());
        // cats belongs to the first instance and has since been renamed, so the reloaded store
        // doesn't find it.
        assertEquals(-1, third.indexOf(cats));
    }
}
