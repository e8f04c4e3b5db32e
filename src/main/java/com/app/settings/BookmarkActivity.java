/*
 * Shows the bookmark list for a page passed in by intent extras, backed by one BookmarkStore held
 * on the application. When the application holds no store yet, onStart creates a file store,
 * imports default entries, loads saved ones and adds the featured set once, tracked by a
 * preference flag. Every onStart then calls init, and every onStop saves. Each lifecycle step is
 * also reported to ServiceRegistry with its own code.
 */
package com.app.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.melvinor.ids.ArrayResources;
import com.melvinor.ids.LayoutIds;
import com.app.settings.ads.AdColonyHelper;
import com.b.bookmarks.BookmarkListActivity;
import com.b.bookmarks.BookmarkStore;
import com.b.bookmarks.BookmarkStoreException;
import com.b.bookmarks.FileBookmarkStore;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Activity for managing bookmarks and choosing from the currently displayed web
 * page to add to the list.
 */
public class BookmarkActivity extends BookmarkListActivity {

	private BookmarkStore bookmarkStore;

	private String currentPageTitle;

	private String currentPageUrl;
	static final String EXTRA_CURRENT_PAGE_TITLE = "CURRENT_PAGE_TITLE";
	static final String EXTRA_CURRENT_PAGE_URL = "CURRENT_PAGE_URL";

	private void addFeaturedBookmarks() {
		final BaseApplication application = getSgApplication();
		final SharedPreferences prefs = application.getPreferences();
		// The flag is set only after a successful save, so a failed save lets the featured set be
		// added again the next time a store is created.
		if (!prefs.getBoolean("bookmarks.didAddFeaturedBookmarks", false)) {
			if (this.bookmarkStore != null) {
				TypedArray titles = getResources().obtainTypedArray(ArrayResources.featured_bookmark_titles);
				TypedArray urls = getResources().obtainTypedArray(ArrayResources.featured_bookmark_urls);
				// The title count drives the loop, so the URL array needs at least as many
				// entries; each title is paired with the URL at the same index.
				final int featuredBookmarkCount = titles.length();
				for (int i = 0; i < featuredBookmarkCount; i++) {
					this.bookmarkStore.addBookmark(titles.getString(i), urls.getString(i));
				}
				try {
					this.bookmarkStore.save();
					prefs.edit().putBoolean("bookmarks.didAddFeaturedBookmarks",
							true).commit();
				} catch (BookmarkStoreException e) {
					Log.w(BaseApplication.TAG, e);
				}
			}
		}
	}
	private BaseApplication getSgApplication() {
		return (BaseApplication)getApplication();
	}

	private void handleIntent(final Intent intent) {
		if (intent != null) {
			String title = intent.getStringExtra(EXTRA_CURRENT_PAGE_TITLE);
			String url = intent.getStringExtra(EXTRA_CURRENT_PAGE_URL);
			// Title and URL are kept only as a pair: if either is missing or empty, both become
			// null, so the list never sees half a page.
			if (title == null || url == null || "".equals(title) || "".equals(url)) {
				this.currentPageTitle = null;
				this.currentPageUrl = null;
			} else {
				this.currentPageTitle = title;
				this.currentPageUrl = url;
			}
		}
	}

	@Override
	protected BookmarkStore getBookmarkStore() {
		return this.bookmarkStore;
	}

	@Override
	protected String getCurrentPageTitle() {
		return this.currentPageTitle;
	}

	@Override
	protected String getCurrentPageUrl() {
		return this.currentPageUrl;
	}

	public void onCancelButtonPressed(final View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.bookmarks);
		ServiceRegistry.getInstance().onAction(this, 1);
		handleIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServiceRegistry.getInstance().onAction(this, 2);
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		// Refreshes the current page from the new intent; a null intent keeps the earlier values.
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ServiceRegistry.getInstance().onAction(this, 6);
		AdColonyHelper.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ServiceRegistry.getInstance().onAction(this, 5);
		AdColonyHelper.resume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		this.bookmarkStore = getSgApplication().getBookmarkStore();
		// A store already on the application is reused, so creating, loading and seeding run only
		// when none exists yet.
		if (this.bookmarkStore == null) {
			this.bookmarkStore = new FileBookmarkStore(this);
			this.bookmarkStore.importBookmarks(
					new String[] { "Google", "Google Images",
							"Portable Document Format - Wikipedia, the free encyclopedia" },
					new String[] { "http://www.google.com",
							"http://www.google.com/m?site=images",
							"http://en.wikipedia.org/wiki/Portable_Document_Format" });
			// Registered on the application before loading, so the store stays shared even if
			// loading throws and the error is only logged.
			getSgApplication().setBookmarkStore(this.bookmarkStore);
			try {
				this.bookmarkStore.load();
			} catch (BookmarkStoreException e) {
				Log.w(BaseApplication.TAG, e);
			}
			addFeaturedBookmarks();
		}
		// init runs after bookmarkStore is set, so getBookmarkStore returns the store that the
		// list works on.
		init();
		ServiceRegistry.getInstance().onAction(this, 3);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		if (this.bookmarkStore != null) {
			try {
				// Saves on every stop; a failure is logged and the activity still stops.
				this.bookmarkStore.save();
			} catch (BookmarkStoreException e) {
				Log.w(BaseApplication.TAG, e);
			}
		}
		ServiceRegistry.getInstance().onAction(this, 4);
	}

}
