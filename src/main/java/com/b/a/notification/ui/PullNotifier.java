/*
 * Drives the pull-notification flow for one app. check starts a NotificationClient pull with the
 * last saved sequence and acts as that pull's delegate. A dialog is shown only for a result whose
 * sequence exceeds the saved one. Showing the dialog stores the new sequence in shared preferences
 * so the same message is not shown again, and failures and stale results reach the listener as
 * cancels. OK opens the message URI with an ACTION_VIEW intent.
 */
package com.b.a.notification.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.b.a.notification.ClientDelegate;
import com.b.a.notification.NotificationClient;
import com.b.a.notification.NotificationRequest;
import com.b.a.notification.PullMessage;

public class PullNotifier implements ClientDelegate {
	PullListener listener;

	private String packageName;
	private Context context;
	private String company;
	private SharedPreferences preferences;

	private PullNotifier(Context context, String packageName, String company,
			PullListener listener) {
		this.context = context;
		this.packageName = packageName;
		this.company = company;
		this.listener = listener;
	}

	public static PullNotifier create(Context context, String packageName,
			String company, PullListener listener) {
		return new PullNotifier(context, packageName, company, listener);
	}

	private String resolveString(Context context, String text, String resourceSuffix,
			String defaultValue) {
		// An empty text falls back to the app's string resource PullNotification_<suffix>, for
		// example PullNotification_ok, and then to the given default.
		if (TextUtils.isEmpty(text)) {
			String resKey = "PullNotification_" + resourceSuffix;
			int resId = context
				.getResources()
				.getIdentifier(resKey, "string", context.getPackageName());
			text = resId != 0
				? context.getResources().getString(resId)
				: defaultValue;
		}
		return text;
	}

	void openUri(Context context, Uri uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public Dialog buildDialog(Context context, PullMessage pullMessage) {
		AlertDialog dialog = new AlertDialog.Builder(context)
			.setCancelable(false)
			.setMessage(pullMessage.getMessage())
			.setPositiveButton(
					resolveString(context, pullMessage.getOkButton(), "ok", "OK"),
					new OkClickListener(this, this, pullMessage, context))
			.setNegativeButton(
					resolveString(context, pullMessage.getCancelButton(),
							"cancel", "Cancel"),
					new CancelClickListener(this, this, pullMessage))
			.create();
		// Together with setCancelable(false), this means only the two buttons can close the
		// dialog.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public SharedPreferences getPreferences() {
		if (preferences == null) {
			// デフォルトは、プライベートモードで生成する。
			preferences = context.getSharedPreferences("PullNotification",
				Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void saveSequence(PullMessage pullResult) {
		long sequence = pullResult.getSequence();
		SharedPreferences.Editor editor = getPreferences().edit();
		// Only ever raises the stored sequence; an older message leaves it unchanged, though
		// commit still runs.
		if (getSavedSequence() < sequence) {
			editor.putLong("sequence", pullResult.getSequence());
		}
		editor.commit();
	}

	@Override
	public void onStarted(NotificationClient client) {
	}

	@Override
	public void onFailed(NotificationClient client, int status) {
		if (listener != null) {
			// A failure is reported as a cancel with no message.
			listener.onCancel(this, null);
		}
	}

	@Override
	public void onSuccess(NotificationClient client, PullMessage result) {
		// With nothing saved, the stored value reads as 0, so any sequence of 1 or more is shown
		// and sequence 0 never is.
		boolean show = result.getSequence() > getSavedSequence();
		if (show) {
			// Without a listener, the message is always shown.
			if (listener == null
					|| listener.shouldShow(this, result)) {
				presentMessage(result);
			}
		} else if (listener != null) {
			listener.onCancel(this, result);
		}
	}

	@Override
	public boolean shouldFetch(NotificationClient client, NetworkInfo network) {
		return network.isConnected();
	}

	public void check() {
		NotificationClient client = new NotificationClient(context);
		NotificationRequest request = new NotificationRequest()
			.setCompany(company)
			.setPackageName(packageName)
			.setSequence(getSavedSequence());
		client.setDelegate(this);
		// The boolean result is ignored, so when no usable network exists there is neither a
		// dialog nor any listener callback.
		client.requestPull(request);
	}

	public void showDialog(Context context, PullMessage pullMessage) {
		Dialog dialog = buildDialog(context, pullMessage);
		dialog.show();
		// Saved as soon as the dialog is shown, so the message counts as seen whichever button is
		// pressed.
		saveSequence(pullMessage);
	}

	public void presentMessage(PullMessage pullResult) {
		showDialog(context, pullResult);
	}

	public long getSavedSequence() {
		return getPreferences().getLong("sequence", 0);
	}
}
