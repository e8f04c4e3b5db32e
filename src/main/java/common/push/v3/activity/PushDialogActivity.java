/*
 * Shows a pushed message as an alert dialog over an otherwise empty activity and acts on the
 * button the user picks. Callers put the title, body, optional click intent, message id and
 * block-button flag into the launching intent. onResume asks for the managed dialog, and
 * onCreateDialog builds it from those extras. Every button, and a cancel, ends the activity with
 * finish(): OK opens the click intent or the app's main activity, while Block hands the message id
 * to PushApiIntentService.
 */
package common.push.v3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.push.v3.service.PushApiIntentService;
import common.push.v3.util.PushUtil;

/**
 * pushの結果を表示するDialogのためのActivity
 */
public class PushDialogActivity extends Activity {

	private static final String TAG = PushDialogActivity.class.getSimpleName();

	public static final String EXTRA_KEY_BODY = "body";
	public static final String EXTRA_KEY_TITLE = "title";
	public static final String EXTRA_KEY_ONCLICK_INTENT = "onClickIntent";
	public static final String EXTRA_SHOW_BLOCK_BUTTON = "show_block_button";
	public static final String EXTRA_MESSAGE_ID = "message_id";

	private static final int DIALOG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is looked up by name at runtime, so the host app must have a layout called
		// activity_push_dialog; otherwise getIdentifier returns 0.
		setContentView(getResources().getIdentifier("activity_push_dialog", "layout", getPackageName()));
	}

	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG:
				final Intent intent = getIntent();
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

				dialogBuilder
					.setTitle(intent.getStringExtra(EXTRA_KEY_TITLE))
					.setMessage(intent.getStringExtra(EXTRA_KEY_BODY))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// When no click intent was supplied, the main activity is used
							// instead, with a non-empty "uri" extra as its data; if no main
							// activity is found, OK only closes the dialog.
							Intent actionIntent = intent.getParcelableExtra(EXTRA_KEY_ONCLICK_INTENT);

							if (actionIntent == null) {
								ComponentName componentName = PushUtil.findMainActivityComponent(getApplicationContext());

								if (componentName != null) {
									actionIntent = new Intent();
									actionIntent.setComponent(componentName);

									if (!TextUtils.isEmpty(intent.getStringExtra("uri"))) {
										actionIntent.setData(Uri.parse(intent.getStringExtra("uri")));
									}
								}
							}

							// Only an intent that resolves to an exported activity is started. The
							// URI grant flags are cleared first, so the target gets no read or
							// write access to URIs through this activity.
							if (actionIntent != null && isExportedActivity(actionIntent)) {
								actionIntent.setFlags(actionIntent.getFlags()
									& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
								try {
									startActivity(actionIntent);
								} catch (ActivityNotFoundException e) {
								}
							}

							finish();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							finish();
						}
					});

				// When the flag is set, the negative button becomes Block and reports the message
				// id; otherwise it only closes the activity.
				if (intent.getBooleanExtra(EXTRA_SHOW_BLOCK_BUTTON, false)) {
					dialogBuilder.setNegativeButton("Block", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Intent blockIntent = new Intent(PushDialogActivity.this, PushApiIntentService.class);
							blockIntent.setAction("common.push.v3.action.BLOCK");
							blockIntent.putExtra(EXTRA_MESSAGE_ID, intent.getStringExtra(EXTRA_MESSAGE_ID));
							startService(blockIntent);
							finish();
						}
					});
				} else {
					dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});
				}

				return dialogBuilder.create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. The managed dialog is built by onCreateDialog the first time and
		// reused after that, so it always shows the extras of the launching intent.
		showDialog(DIALOG);
	}

	/**
	 * resolveActivity yields null when nothing matches the intent, and that case counts as not
	 * exported.
	 */
	private boolean isExportedActivity(Intent actionIntent) {
		ResolveInfo info = getPackageManager().resolveActivity(actionIntent, 0);
		if (info == null || info.activityInfo == null) {
			return false;
		}
		return info.activityInfo.exported;
	}
}
