package com.a.b.share;

import android.content.Context;
import android.content.Intent;

import com.melvinor.ids.StringIds;

/**
 * Sends the share text as plain text to an app the user picks from a chooser.
 */
class OtherAppShareTask implements Runnable {
	final ShareHelper own;
	final Context ctx;

	OtherAppShareTask(ShareHelper owner, Context context) {
		own = owner;
		ctx = context;
	}

	@Override
	public void run() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, own.getText(ShareTarget.Others));
		own.sendIntent(ShareTarget.Others, own.createShareIntent(ctx, send,
				ctx.getString(StringIds.share_choose_application)));
	}
}
