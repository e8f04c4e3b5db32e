/*
 * Share option that asks the WhatsApp helper for a message intent carrying the share text and
 * passes it on through sendIntent.
 */
package com.a.b.share;

import android.content.Context;

import com.platform.sdk.social.messenger.WhatsAppShareHelper;

class WhatsAppShareTask implements Runnable {
	final ShareHelper own;
	final Context ctx;

	WhatsAppShareTask(ShareHelper owner, Context context) {
		own = owner;
		ctx = context;
	}

	@Override
	public void run() {
		own.sendIntent(ShareTarget.WhatsApp, WhatsAppShareHelper.getInstance()
				.createIntent(ctx, own.getText(ShareTarget.WhatsApp)));
	}
}
