/*
 * Fetches the spec JSON on a background thread and wraps it in a PullResult. On the main thread it
 * stamps the request locale on the result and hands it to the client, while cancellation reports
 * status 2.
 */
package com.b.a.notification;

import android.net.Uri;

import org.json.JSONObject;

class SpecFetchTask extends BaseFetchTask {
	final NotificationClient client;
	final NotificationRequest request;

	SpecFetchTask(NotificationClient client, NotificationRequest request) {
		this.client = client;
		this.request = request;
	}

	protected PullResult fetch(Uri... targets) {
		// Unboxing timeoutMs relies on requestPull having filled in its default.
		JSONObject json = client.fetchJson(targets[0], request.timeoutMs);
		return json == null
			? new PullResult(3)
			: new PullResult(json, request);
	}

	protected void postResult(PullResult result) {
		if (result == null) {
			result = new PullResult(1);
		} else {
			result.setLocale(request.locale);
		}
		client.deliverResult(this, result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetch((Uri[]) params);
	}

	@Override
	protected void onCancelled() {
		client.deliverResult(this, new PullResult(2));
	}

	@Override
	protected void onPostExecute(Object result) {
		postResult((PullResult) result);
	}
}
