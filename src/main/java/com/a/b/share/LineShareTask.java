/*
 * Share option that asks the Line helper for a message intent carrying the share text and passes
 * it to the helper's sendIntent.
 */
package com.a.b.share;

import android.content.Context;

import com.platform.sdk.social.messenger.LineShareHelper;

class LineShareTask implements Runnable {
	final ShareHelper own;
	final Context ctx;

	LineShareTask(ShareHelper owner, Context context) {
		own = owner;
		ctx = context;
	}

	@Override
	public void run() {
		own.sendIntent(ShareTarget.Line, LineShareHelper.getInstance()
				.createIntent(ctx, own.getText(ShareTarget.Line)));
	}
}
