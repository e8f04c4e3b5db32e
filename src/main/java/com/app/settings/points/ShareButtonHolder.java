/*
 * Per-button state: accountName holds the bonus item id, and textResId holds the label format.
 */
package com.app.settings.points;

import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

class ShareButtonHolder
{

	ShareService service;
	String accountName;
	ImageButton button;
	TextView label;
	int textResId;
	Uri uri;

}
