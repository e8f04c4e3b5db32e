/*
 * Share option that builds a Facebook sharer link and hands it to the helper to open.
 */
package com.a.b.share;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

class FacebookShareTask implements Runnable {
	final ShareHelper shareHelper;

	FacebookShareTask(ShareHelper helper) {
		shareHelper = helper;
	}

	@Override
	public void run() {
		Uri fbUrl;
		Bundle additional = new Bundle();
		String shareTxt = shareHelper.getShareText(ShareTarget.FacebookSharer,
				additional);
		String url = additional.getString("url");
		// When getShareText puts no url into the bundle, the share text itself becomes the shared
		// link.
		if (TextUtils.isEmpty(url)) {
			url = shareTxt;
		}

		fbUrl = Uri.parse("http://www.facebook.com/sharer/sharer.php")
				.buildUpon().appendQueryParameter("u", url).build();
		shareHelper.sendUri(ShareTarget.FacebookSharer, fbUrl);
	}
}
