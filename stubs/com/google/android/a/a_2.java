package com.google.android.a;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's base intent service: it takes the registration answers
 * (kept through c) and the incoming messages, and hands each one to the callback it belongs to.
 */
public abstract class a_2 extends IntentService {

	protected a_2() {
		super("GCMIntentService");
	}

	protected abstract String[] getSenderIds(Context context);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (c.ACTION_RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (c.ACTION_REGISTRATION.equals(intent.getAction())) {
			String registrationId = intent.getStringExtra(c.EXTRA_REGISTRATION_ID);
			if (intent.getStringExtra(c.EXTRA_ERROR) != null) {
				onError(context, intent.getStringExtra(c.EXTRA_ERROR));
			} else if (intent.hasExtra(c.EXTRA_UNREGISTERED)) {
				onUnregistered(context, intent.getStringExtra(c.EXTRA_UNREGISTERED));
			} else if (registrationId != null) {
				c.store(context, registrationId);
				onRegistered(context, registrationId);
			}
		}
	}
}
