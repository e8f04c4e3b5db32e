package com.google.android.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Stand-in for the GCM client library's registrar (the library is on no reachable registry). It
 * keeps the registration id on the device and never reaches a server: a registration request is
 * answered at once with "SERVICE_NOT_AVAILABLE", unless a registration is delivered to the app's
 * push service (the registration action with a "registration_id" extra), which a_2 stores.
 */
public final class c {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_ERROR = "error";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";

	private c() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.a.c", Context.MODE_PRIVATE);
	}

	private static Intent serviceIntent(Context context) {
		return new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName());
	}

	static void store(Context context, String registrationId) {
		prefs(context).edit().putString("regId", registrationId).commit();
	}

	/** Checks the device: the push messages need Android 2.2 or later. */
	public static void a(Context context) {
		if (Build.VERSION.SDK_INT < 8) {
			throw new UnsupportedOperationException("Device must be at least API Level 8");
		}
	}

	/** Checks the manifest: a service of this package must take the registration action. */
	public static void b(Context context) {
		if (context.getPackageManager().queryIntentServices(serviceIntent(context), 0).isEmpty()) {
			throw new IllegalStateException("No service of " + context.getPackageName()
					+ " takes " + ACTION_REGISTRATION);
		}
	}

	/** The registration id kept on this device, or "" if there is none. */
	public static String f(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static boolean g(Context context) {
		return f(context).length() > 0;
	}

	/** Asks for a registration; with no server to ask, the app's service gets the error. */
	public static void a(Context context, String... senderIds) {
		context.startService(serviceIntent(context).putExtra(EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
	}

	/** Forgets the registration id and tells the app's service. */
	public static void c(Context context) {
		String registrationId = f(context);
		store(context, "");
		context.startService(serviceIntent(context).putExtra(EXTRA_UNREGISTERED, registrationId));
	}
}
