/*
 * Runs one pull of a notification spec at a time. requestPull validates and completes a copy of
 * the request, builds the spec URI, checks the network through the delegate, then starts a
 * SpecFetchTask. The task calls fetchJson off the main thread and hands its PullResult back
 * through deliverResult. deliverResult clears the running flag and forwards either the failure
 * status or the message to the delegate. A delegate must be set before requestPull, and a second
 * requestPull on the same client throws until the first result arrives.
 */
package com.b.a.notification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.b.a.updater.ui.PackageNames;

public class NotificationClient {
	private ClientDelegate delegate;
	private Context context;
	/**
	 * True from a started fetch until deliverResult runs, and guards against overlapping pulls on
	 * this client.
	 */
	private boolean running;
	private BaseFetchTask task;

	private NotificationClient() {}

	public NotificationClient(Context context) {
		this.context = context;
	}

	private BaseFetchTask startFetch(Uri target, NotificationRequest request) {
		BaseFetchTask task = new SpecFetchTask(this, request);
		task.execute(new Uri[]{target});
		return task;
	}

	/**
	 * Returns null on any network error, on a non-200 status, or on a body that does not parse as
	 * a JSON object, so callers treat null as failure.
	 */
	JSONObject fetchJson(Uri target, int timeoutMs) {
		Log.d("NotificationClient", "fetch " + target.toString());
		byte[] json = null;
		try {
			json = downloadBytes(target, timeoutMs);
		} catch (ClientProtocolException e) {
			Log.w("NotificationClient", e);
		} catch (IllegalStateException e) {
			Log.w("NotificationClient", e);
		} catch (IOException e) {
			Log.w("NotificationClient", e);
		}
		JSONObject result = null;
		if (json != null) {
			try {
				// A top-level array or string makes this cast throw, and the catch below turns
				// that into a null result.
				result = (JSONObject) new JSONTokener(new String(json)).nextValue();
			} catch (Exception e) {
				Log.w("NotificationClient", e);
			}
		}
		return result;
	}

	void deliverResult(BaseFetchTask task, PullResult result) {
		// Cleared before calling the delegate so that a callback may start another pull on this
		// client.
		this.running = false;
		if (result.isError()) {
			delegate.onFailed(this, result.getStatus());
		} else {
			delegate.onSuccess(this, result);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null) {
			Log.w("NotificationClient", "getActiveNetworkInfo() => null");
			return false;
		} else {
			// Consulted only when a network exists, and the delegate decides whether that network
			// is usable.
			return delegate.shouldFetch(this, network);
		}
	}

	private byte[] downloadBytes(Uri uri, int timeoutMs) throws IOException {
		byte[] data = null;
		HttpGet request = new HttpGet(uri.toString());
		DefaultHttpClient client = new DefaultHttpClient();
		// The same limit applies both to connecting and to each socket read.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutMs);
		HttpConnectionParams.setSoTimeout(client.getParams(), timeoutMs);
		HttpResponse response = client.execute(request);
		if (response != null) {
			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				Log.w("NotificationClient", "unexpected status code: " + status);
			} else {
				data = EntityUtils.toByteArray(response.getEntity());
			}
		}
		return data;
	}

	public void setDelegate(ClientDelegate delegate) {
		this.delegate = delegate;
	}

	public boolean requestPull(NotificationRequest request) {
		if (this.running) {
			throw new IllegalStateException("already running");
		}
		if (request.sequence == null) {
			throw new IllegalStateException("current sequence is not given");
		}
		if (this.delegate == null) {
			throw new IllegalStateException("delegate is null");
		}
		// Works on a copy so the defaults filled in below never change the caller's request
		// object.
		request = new NotificationRequest(request);
		if (request.packageName == null) {
			request.setPackageName(context.getPackageName());
		}
		if (request.company == null) {
			request.setCompany((PackageNames.companyOf(request.packageName)));
		}
		if (request.company == null) {
			throw new IllegalStateException("company is null");
		}
		if (request.locale == null) {
			request.setLocale(Locale.getDefault());
		}
		// Defaults to ten seconds when the caller gave no timeout.
		if (request.timeoutMs == null) {
			request.timeoutMs = 10000;
		}
		Uri target = request.uri;
		if (target == null) {
			//http://appln.{company}/notification/{platform}/{packageName}/spec.json
			target = Uri.parse("http://appln." + request.company + "/notification/")
				.buildUpon()
				.appendPath(request.platform)
				.appendPath(request.packageName)
				.appendEncodedPath("spec.json")
				.appendQueryParameter("sequence", "" + request.sequence)
				.build();
		}
		// With offlineAllowed set, the network check is skipped entirely. Otherwise a false return
		// means no fetch started, running stays false and no delegate callback fires.
		if (!request.offlineAllowed && !isNetworkAvailable()) {
			return false;
		} else {
			this.running = true;
			this.delegate.onStarted(this);
			this.task = startFetch(target, request);
			return true;
		}
	}
}
