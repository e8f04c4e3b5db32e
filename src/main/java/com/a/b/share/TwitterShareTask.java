/*
 * Share option that builds a tweet-intent link from the share text, adding hashtag and url
 * parameters when the helper's text supplier filled them in.
 */
package com.a.b.share;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

class TwitterShareTask implements Runnable {
	final ShareHelper own;

	TwitterShareTask(ShareHelper owner) {
		own = owner;
	}

	@Override
	public void run() {
		Bundle additional = new Bundle();
		String shareTxt = own.getShareText(ShareTarget.Twitter, additional);
		Uri.Builder twitterUrlBuilder = Uri.parse("https://twitter.com/intent/tweet")
				.buildUpon().appendQueryParameter("text", shareTxt);
		String hashtag = additional.getString("twitter.hashtag");

		// Extras that are missing or empty in the bundle are left out of the link entirely.
		if (!TextUtils.isEmpty(hashtag)) {
			twitterUrlBuilder.appendQueryParameter("hashtags", hashtag);
		}

		String url = additional.getString("url");
		if (!TextUtils.isEmpty(url)) {
			twitterUrlBuilder.appendQueryParameter("url", url);
		}

		own.sendUri(ShareTarget.Twitter, twitterUrlBuilder.build());
	}
}
