/*
 * A base screen that lists bookmarks from a store supplied by a subclass. The user can open, add,
 * edit or delete bookmarks through dialogs and a long-press context menu. When the subclass
 * reports a current page, list position 0 is an extra row for adding it, with item id -1. Every
 * other row's id is the bookmark's store index. The dialog button listeners change the store and
 * then call bookmarkStoreDidChange to redraw. Opening a bookmark does not load it here: the URL
 * goes back as the activity result and the screen finishes. init must have run before these list
 * callbacks can work.
 */
package com.b.bookmarks;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class BookmarkListActivity extends ListActivity {
    /**
     * The item id the adapter gives position 0 when a current page is shown: position 0 minus 1.
     */
    public static final long ID_CURRENT_PAGE = -1;
    /**
     * A boolean extra in the result intent that tells the caller whether to open the URL in a new
     * window.
     */
    public static final String EXTRA_OPEN_IN_NEW_WINDOW = "EXTRA_OPEN_IN_NEW_WINDOW";

    /**
     * Context menu item ids, matched in onContextItemSelected and filtered for display by
     * supportsMenuItem.
     */
    public static final int MENU_ADD_BOOKMARK = 1;
    public static final int MENU_OPEN = 2;
    public static final int MENU_OPEN_IN_NEW_WINDOW = 3;
    public static final int MENU_EDIT = 4;
    public static final int MENU_DELETE = 5;

    /**
     * Opens the editor prefilled with the current page's title and URL; saving it adds a new
     * bookmark.
     */
    protected void addCurrentPage() {
        launchBookmarkEditor(getNewBookmarkTitle(), getCurrentPageTitle(), getCurrentPageUrl(), new AddBookmarkCallback(this));
    }

    /**
     * Redraws the whole list, used after an add or delete shifts the positions of later rows. It
     * assumes init has set a BaseAdapter as the list adapter.
     */
    protected void bookmarkStoreDidChange() {
        BaseAdapter adapter = (BaseAdapter) getListAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws only the row of one bookmark with its new texts. Rows are found by the tag that the adapter's getView
     * sets to the item id.
     */
    protected void bookmarkStoreDidChange(Bookmark b) {
        int pos = getBookmarkStore().indexOf(b);
        if(pos < 0) {
            return;
        }
        // Store index 2 becomes list position 3 when the current-page row sits at 0. getItemId(3)
        // then gives back 2, the value stored as the row's tag.
        if(hasCurrentPage()) {
            pos += 1;
        }
        ListView v = getListView();
        // The long id is boxed to a Long, which matches the Long tag set in getView, so the
        // equality check can find the row. A bookmark without a visible row is skipped.
        View row = v.findViewWithTag(getListAdapter().getItemId(pos));
        if(row != null) {
            // The adapter binds the bookmark's new texts into its row's view.
            getListAdapter().getView(pos, row, v);
        }
    }

    /**
     * List ids equal store indexes, so the current-page id -1, or any id past the end, gives null
     * instead of an exception.
     */
    protected Bookmark bookmarkWithListId(long id) {
        BookmarkStore bookmarkStore = getBookmarkStore();
        return (id < 0 || id >= bookmarkStore.count()) ? null : bookmarkStore.getAt((int) id);
    }

    /**
     * Every resource lookup gets this prefix, so "editor" resolves to bookmarks_editor in the
     * app's own package.
     */
    protected String completeResourceName(String resourceName) {
        return "bookmarks_" + resourceName;
    }

    protected BaseAdapter createBookmarksAdapter() {
        return new BookmarkListAdapter(this);
    }

    protected View createEditorView() {
        int resourceId = getResourceId("editor", "layout");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog takes the view through setView.
        return inflater.inflate(resourceId, null);
    }

    protected BookmarkEditorView createEditorViewWrapper() {
        return new BookmarkEditorView(createEditorView(), getResourceId("editor_name", "id"), getResourceId("editor_location", "id"));
    }

    /**
     * Asks for confirmation first; only the positive button removes the bookmark. The title is
     * inserted into a format string that a resource can replace.
     */
    protected void delete(Bookmark b) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString("ok", "OK"), new DeleteBookmarkClickListener(this, b))
                .setNegativeButton(getString("cancel", "Cancel"), new CancelDeleteClickListener(this)).setTitle(getString("delete_dialog_title", "Delete"))
                .setMessage(String.format(getString("delete_dialog_message_fmt", "Bookmark \"%s\" will be deleted."), b.getTitle()));
        builder.show();
    }

    /**
     * Opens the editor prefilled with the bookmark's current values. Saving updates the bookmark
     * in place and redraws only its row.
     */
    protected void edit(final Bookmark b) {
        launchBookmarkEditor(getString("edit_dialog_title", "Edit bookmark"), b.getTitle(), b.getUrl(), new EditBookmarkCallback(this, b));
    }

    protected abstract BookmarkStore getBookmarkStore();

    protected abstract String getCurrentPageTitle();

    protected abstract String getCurrentPageUrl();

    protected String getNewBookmarkTitle() {
        return getString("title_new_item", "Add bookmark");
    }

    protected int getResourceId(String name, String type) {
        return getResourceId(name, type, true);
    }

    /**
     * getIdentifier returns 0 when nothing matches. The warning is logged only when warn is true;
     * string lookups turn it off because they always have a default.
     */
    protected int getResourceId(String name, String type, boolean warn) {
        name = completeResourceName(name);
        String packageName = getPackageName();
        int resourceId = getResources().getIdentifier(name, type, packageName);
        if (resourceId == 0 && warn) {
            Log.w("SimpleBookmark", "No id found for resource " + type + "/" + name + " in package " + packageName);
        }
        return resourceId;
    }

    /**
     * Falls back to defaultValue when the app defines no bookmarks_<name> string. For example,
     * getString("ok", "OK") gives "OK" unless bookmarks_ok exists.
     */
    protected String getString(String resourceName, String defaultValue) {
        String ret = defaultValue;
        int resourceId = getStringResourceId(resourceName);
        if (resourceId != 0) {
            ret = getString(resourceId);
        }
        return ret;
    }

    protected int getStringResourceId(String name) {
        return getResourceId(name, "string", false);
    }

    /**
     * The extra row needs both a URL and a title. This is checked again on every call, so the
     * adapter's count and ids follow the subclass's current values.
     */
    protected boolean hasCurrentPage() {
        return getCurrentPageUrl() == null || getCurrentPageTitle() == null ? false : true;
    }

    /**
     * Attaches the adapter and registers the context menu. Without this, bookmarkStoreDidChange
     * and the menu callbacks have no adapter or menu to work with.
     */
    protected void init() {
        BaseAdapter adapter = createBookmarksAdapter();
        setListAdapter(adapter);
        registerForContextMenu(getListView());
    }

    /**
     * The save listener holds the editor wrapper, so the fields are read when OK is pressed, not
     * when the dialog is built.
     */
    protected void launchBookmarkEditor(String title, String bookmarkName, String bookmarkUrl, EditCallback callback) {
        BookmarkEditorView bookmarkEditorView = createEditorViewWrapper().setName(bookmarkName).setLocation(bookmarkUrl);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getString("ok", "OK"), new SaveEditorClickListener(this, callback, bookmarkEditorView))
                .setNegativeButton(getString("cancel", "Cancel"), new CancelClickListener(this)).setTitle(title).setView(bookmarkEditorView.getView());
        builder.show();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean ret = true;
        // The menu info carries the adapter item id of the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (info.id == ID_CURRENT_PAGE) {
            switch (item.getItemId()) {
                case MENU_ADD_BOOKMARK:
                    addCurrentPage();
                    break;
                default:
                    ret = super.onContextItemSelected(item);
                    break;
            }
        } else {
            // A stale or out-of-range id gives null, and the item goes to the framework default.
            final Bookmark b = bookmarkWithListId(info.id);
            if(b == null) {
                ret = super.onContextItemSelected(item);
            } else {
                switch (item.getItemId()) {
                    case MENU_OPEN:
                        open(b);
                        break;
                    case MENU_OPEN_IN_NEW_WINDOW:
                        open(b, true);
                        break;
                    case MENU_EDIT:
                        edit(b);
                        break;
                    case MENU_DELETE:
                        delete(b);
                        break;
                    default:
                        ret = super.onContextItemSelected(item);
                }
            }
        }
        return ret;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // The current-page row offers only "add". A bookmark row offers open and
        // open-in-new-window as supportsMenuItem allows, and always offers edit and delete.
        if (info.id == ID_CURRENT_PAGE) {
            menu.setHeaderTitle(getNewBookmarkTitle());
            menu.add(0, MENU_ADD_BOOKMARK, 0, getString("menu_add_bookmark", "Add bookmark"));
        } else {
            final Bookmark b = bookmarkWithListId(info.id);
            if(b == null) {
                // No bookmark for this list id, so no menu items.
            } else {
                menu.setHeaderTitle(b.getTitle());
                if(supportsMenuItem(MENU_OPEN)) {
                    menu.add(0, MENU_OPEN, 0, getString("menu_open", "Open"));
                }
                if(supportsMenuItem(MENU_OPEN_IN_NEW_WINDOW)) {
                    menu.add(0, MENU_OPEN_IN_NEW_WINDOW, 0, getString("menu_open_in_new_window", "Open in new window"));
                }
                menu.add(0, MENU_EDIT, 0, getString("menu_edit", "Edit bookmark"));
                menu.add(0, MENU_DELETE, 0, getString("menu_delete", "Delete bookmark"));
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Tapping the current-page row adds it; tapping a bookmark opens it.
        if (id == ID_CURRENT_PAGE) {
            addCurrentPage();
        } else {
            Bookmark b = bookmarkWithListId(id);
            if (b != null) {
                open(b);
            }
        }
    }

    protected void open(Bookmark b) {
        open(b, false);
    }

    /**
     * Returns the URL to the caller as the result intent's data, along with the new-window flag,
     * then closes this screen.
     */
    protected void open(Bookmark b, boolean inNewWindow) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(b.getUrl()));
        intent.putExtra(EXTRA_OPEN_IN_NEW_WINDOW, inNewWindow);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only Open, Edit and Delete return true, so Open in new window stays hidden unless a subclass
     * overrides this. Edit and Delete are added to the menu without asking this method.
     */
    protected boolean supportsMenuItem(int itemId) {
        boolean result = false;
        switch (itemId) {
            case MENU_OPEN:
            case MENU_EDIT:
            case MENU_DELETE:
                result = true;
        }
        return result;
    }

}
