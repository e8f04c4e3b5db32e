package com.app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Lists the media links of a web page so that the chosen ones can be downloaded.
 */
public class LinkListActivity extends BaseActivity {
	static final String EXTRA_TITLE = "title";

	/**
	 * @param pageUri the page whose links are listed
	 * @param title the page's title, or null
	 */
	public static Intent newIntent(Context context, Uri pageUri, String title) {
		Intent intent = new Intent(context, ComponentResolver.mapActivity(LinkListActivity.class));
		intent.setData(pageUri);
		intent.putExtra(EXTRA_TITLE, title);
		return intent;
	}
}
