/*
 * onCreate fetches the page named by the intent's data URI behind a cancellable progress dialog.
 * On success, the HTML goes to the fetcher the registry creates for it, limited by the saved item
 * types and by the handler registry. Each reported item is filed as the page's own (it has a
 * source) or as other, and non-image http items of unknown size get a size lookup through the
 * fetcher. When the fetcher goes idle, or the page could not be fetched, the list is built in one
 * or two sections whose item lists are also kept in sectionItems. The download button maps checked
 * rows back through those lists and passes the downloads to the feature executor before the
 * download view opens.
 */
package com.app.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.http.HttpRequestBuilder;
import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;
import com.b.a.videoresolve.HandlerRegistry;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.client.methods.HttpGet;

/**
 * Lists the media links of a web page so that the chosen ones can be downloaded. The page's HTML
 * is fetched again (the web view runs no script for us), the fetcher that the registry picks for
 * the page reports the items of the types chosen in the settings, and the checked items go to the
 * download list.
 */
public class LinkListActivity extends BaseActivity
		implements LinkFetcherListener, HttpResponseListener, View.OnClickListener {
	/**
	 * Intent extra holding the page title; a null or absent value leaves the activity's default
	 * title in place.
	 */
	static final String EXTRA_TITLE = "title";
	/** Pages longer than this (2 MiB) are not read. */
	static final long MAX_PAGE_SIZE = 2097152L;

	private ListView listView;
	private Button selectAllButton;
	private ProgressDialog progressDialog;
	private HttpRequestRunner pageRequest;
	private LinkFetcher fetcher;
	private GroupedListAdapter adapter;
	/**
	 * Select-all toggle state; it starts false, so the first press checks every enabled row.
	 */
	private boolean allSelected;
	/** The page's own video, as a site's fetcher reports it (with its source). */
	private final ArrayList currentItems = new ArrayList();
	/**
	 * Items the fetcher reports without a source; they go under the related section, or form the
	 * only section when currentItems is empty.
	 */
	private final ArrayList otherItems = new ArrayList();
	/** The item lists of the adapter's sections, in the adapter's order. */
	private final ArrayList sectionItems = new ArrayList();

	/**
	 * @param pageUri the page whose links are listed
	 * @param title the page's title, or null
	 */
	public static Intent newIntent(Context context, Uri pageUri, String title) {
		// The activity class is passed through ComponentResolver.mapActivity before it is
		// targeted, and the page URI travels as the intent's data, which onCreate reads back to
		// build the request.
		Intent intent = new Intent(context, ComponentResolver.mapActivity(LinkListActivity.class));
		intent.setData(pageUri);
		intent.putExtra(EXTRA_TITLE, title);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.links);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		if (title != null) {
			setTitle(title);
		}
		listView = (ListView) findViewById(android.R.id.list);
		selectAllButton = (Button) findViewById(IdResources.selectAllButton);
		// All three buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		for (int id : new int[] { IdResources.downloadButton, IdResources.selectAllButton,
				IdResources.cancelButton }) {
			findViewById(id).setOnClickListener(this);
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(StringIds.extracting));
		progressDialog.setIndeterminate(true);
		// Cancelling the extraction dialog leaves the screen instead of showing a partial list.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		progressDialog.show();

		// The intent must carry the page URI as its data; the response comes back through
		// onComplete on this activity.
		pageRequest = new HttpRequestRunner(new HttpRequestBuilder(),
				new HttpGet(getIntent().getData().toString()), this);
		pageRequest.setMaxResponseSize(MAX_PAGE_SIZE);
		pageRequest.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always sets pageRequest, while fetcher exists only after a successful page
		// fetch, hence the null check; both are stopped as the screen goes away.
		pageRequest.cancel();
		if (fetcher != null) {
			fetcher.stop();
		}
		progressDialog.dismiss();
	}

	/**
	 * The page's HTML has arrived: its fetcher starts. A page that could not be read lists nothing.
	 */
	@Override
	public void onComplete(HttpRequestRunner runner, boolean success) {
		// A failed fetch skips the fetcher entirely and goes straight to onIdle, which builds a
		// single untitled section from the still-empty otherItems.
		if (!success) {
			onIdle();
			return;
		}
		// The response bytes become a String with the platform's default charset and are paired
		// with the page URI for the fetcher.
		PageSource source = new PageSource(new String(runner.getResponseBody()), getIntent().getData());
		fetcher = FetcherRegistry.getInstance().createFetcher(source, this);
		// The allowed types and the URL filter are both set before start(), so the fetch begins
		// with them in place; a null type set is passed on unchanged.
		fetcher.setAllowedTypes(allowedTypes());
		// A link or frame to a page that a registered handler resolves is listed as that page.
		fetcher.setUrlFilter(new UrlFilter() {
			@Override
			public boolean accepts(Uri uri) {
				return HandlerRegistry.getInstance().isSupported(uri);
			}
		});
		fetcher.start();
	}

	/**
	 * The item types (1 video, 2 document, 3 image) chosen in the settings; null, which allows
	 * every type, while no choice is saved.
	 */
	private Set allowedTypes() {
		Set values = PreferenceManager.getDefaultSharedPreferences(this).getStringSet(
				"interestingItemTypes", null);
		// No saved choice yields null, while a saved set containing none of the three resource
		// values yields an empty set instead.
		if (values == null) {
			return null;
		}
		Set types = new HashSet();
		// Example: a saved set holding the video and image values gives {1, 3}.
		if (values.contains(getString(StringIds.prefval_interesting_item_type_video))) {
			types.add(Integer.valueOf(1));
		}
		if (values.contains(getString(StringIds.prefval_interesting_item_type_pdf))) {
			types.add(Integer.valueOf(2));
		}
		if (values.contains(getString(StringIds.prefval_interesting_item_type_image))) {
			types.add(Integer.valueOf(3));
		}
		return types;
	}

	/**
	 * The fetcher sizes images itself; the other files are sized here through its HEAD queue.
	 */
	@Override
	public void onResult(MediaItem item) {
		(item.getSource() != null ? currentItems : otherItems).add(item);
		// Only items still without a positive size, that are not images (type 3), and whose media
		// URI has an http-style scheme are sized; the cast requires the fetcher to have reported a
		// MutableMediaItem.
		Uri media = item.getMediaUri();
		if (item.getSize() <= 0 && item.getType() != 3 && media != null
				&& LinkFetcher.isHttpScheme(media.getScheme())) {
			final MutableMediaItem sized = (MutableMediaItem) item;
			fetcher.resolveOrQueue(media, true, new BundleCallback() {
				@Override
				public void onBundle(Bundle bundle) {
					if (bundle != null) {
						// A null bundle leaves the size as it was, and a bundle without "filesize"
						// sets it to -1.
						sized.setSize(bundle.getLong("filesize", -1));
					}
				}
			});
		}
	}

	/**
	 * Everything is found: the list shows the page's own video first, under its title, and the
	 * rest under "related"; a page without its own video lists its items without a title.
	 */
	@Override
	public void onIdle() {
		// A new adapter is made on each call, and listView receives it only at the end, after its
		// sections are added.
		progressDialog.dismiss();
		adapter = new GroupedListAdapter() {
			@Override
			protected View createSectionView(Object key, String sectionTitle, View convertView,
					ViewGroup parent) {
				// Header rows are reused when convertView is given, and only the text of
				// auxTextView is changed.
				View view = convertView != null ? convertView
						: getLayoutInflater().inflate(LayoutIds.links_header, parent, false);
				((TextView) view.findViewById(IdResources.auxTextView)).setText(sectionTitle);
				return view;
			}
		};
		// Example: one current item and three others give a titled current section (index 0) and a
		// related section (index 1); with no current item, the others form section 0 with a null
		// title, even when that list is empty.
		if (currentItems.isEmpty()) {
			addSection(null, otherItems);
		} else {
			addSection(getString(StringIds.current_movie), currentItems);
			if (!otherItems.isEmpty()) {
				addSection(getString(StringIds.videos_related), otherItems);
			}
		}
		listView.setAdapter(adapter);
	}

	private void addSection(String title, List items) {
		// The section key is its index, the size of sectionItems before the add, so the adapter's
		// sections and sectionItems stay aligned for downloadCheckedItems.
		adapter.addSection(Integer.valueOf(sectionItems.size()), title, new ItemAdapter(items));
		sectionItems.add(items);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdResources.downloadButton) {
			downloadCheckedItems();
		} else if (id == IdResources.selectAllButton) {
			allSelected = !allSelected;
			// Only positions the adapter reports as enabled are checked or unchecked, so the rows
			// it disables are skipped.
			for (int i = 0; i < adapter.getCount(); i++) {
				if (adapter.isEnabled(i)) {
					listView.setItemChecked(i, allSelected);
				}
			}
			// The label now offers the opposite action to the one just done.
			selectAllButton.setText(allSelected ? StringIds.button_deselect_all
					: StringIds.button_select_all);
		} else if (id == IdResources.cancelButton) {
			finish();
		}
	}

	/**
	 * Makes a download of each checked item and hands them to the download list.
	 */
	private void downloadCheckedItems() {
		// splitCheckedStates gives one array per section, read here with each item's index within
		// its section; checked[i] pairs with sectionItems.get(i) through the order that addSection
		// kept.
		SparseBooleanArray[] checked = adapter.splitCheckedStates(listView.getCheckedItemPositions());
		final ArrayList downloads = new ArrayList();
		for (int i = 0; i < checked.length; i++) {
			List items = (List) sectionItems.get(i);
			for (int j = 0; j < items.size(); j++) {
				if (checked[i].get(j)) {
					downloads.add(DownloadHelper.createDownload(this, (MediaItem) items.get(j)));
				}
			}
		}
		// With nothing checked, nothing happens and the screen stays open.
		if (downloads.isEmpty()) {
			return;
		}
		((BaseApplication) getApplication()).getFeatureExecutor().onDownloadsRequested(this,
				downloads, new Runnable() {
					@Override
					public void run() {
						// The enqueue screen opens and this one finishes only from within this
						// callback, so whether and when that happens is up to the feature
						// executor.
						startActivity(DownloadViewActivity.newIntentToEnqueue(LinkListActivity.this,
								downloads));
						finish();
					}
				});
	}

	/**
	 * A checkable row per item: its title, file name or address, and its size when known (an item
	 * without one has -1 or 0).
	 */
	class ItemAdapter extends BaseAdapter {
		final List items;

		ItemAdapter(List items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions within the section.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) convertView;
			if (view == null) {
				view = (TextView) getLayoutInflater().inflate(
						android.R.layout.simple_list_item_multiple_choice, parent, false);
			}
			MediaItem item = (MediaItem) items.get(position);
			// The label falls back from the title to the file name, then to the media URI, then to
			// the page URI when there is no media URI.
			String label = item.getTitle();
			if (TextUtils.isEmpty(label)) {
				label = item.getFileName();
			}
			if (TextUtils.isEmpty(label)) {
				label = String.valueOf(item.getMediaUri() != null ? item.getMediaUri() : item.getPageUri());
			}
			// A size of 0 or -1 adds nothing, and a positive size is appended in parentheses as
			// Formatter renders it.
			if (item.getSize() > 0) {
				label += " (" + Formatter.formatFileSize(LinkListActivity.this, item.getSize()) + ")";
			}
			view.setText(label);
			return view;
		}
	}
}
