package com.app.settings;

import android.app.Activity;
import android.net.Uri;

import com.cyrilix.prompt.InterstitialHost;
import com.melvinor.ids.StringIds;

/**
 * Hosts the browser's rating prompt: "Rate it" opens the app's page (appeval_uri). Dismissing
 * needs nothing here, since AdGate runs its pending action itself.
 */
class AppEvalHost implements InterstitialHost {

	final BaseActivity activity;

	AppEvalHost(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public void show() {
		Uri uri = Uri.parse(activity.getString(StringIds.appeval_uri));
		((BaseApplication) activity.getApplication()).openUriInBrowserApp(activity, uri);
	}

	@Override
	public void dismiss() {
	}
}
