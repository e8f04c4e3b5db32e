/*
 * Carries out what an ad push asks for: a status-bar notification, a dialog through
 * PushDialogActivity, launching the main activity, a ringtone and vibration. Each entry point
 * reads its settings from the push's Bundle. The helpers below settle the title, icon, binary
 * payloads and named resources, so the notification and the dialog show the same title. Resources
 * are looked up by name in the host package at runtime.
 */
package common.push.v3.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Base64;

import common.push.v3.activity.PushDialogActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 広告プッシュの処理をまとめたユーティリティクラス
 */
public class AdPushUtil {

	private static final String TAG = AdPushUtil.class.getSimpleName();

	public static void showNotification(Context context, Bundle data) {
		final String linkUrl = data.getString("link_url");
		final String body = data.getString("body");
		final CharSequence title = getContentTitle(context, data);
		final String tickerText = getString(context, "push_message_received");
		final byte[] iconData = decodeBinary(data, "icon_data");

		Intent intent = new Intent();
		// With no link, a tap opens the main activity, and the intent stays empty if none is
		// found; with a link, the tap views that URL.
		if (TextUtils.isEmpty(linkUrl)) {
			ComponentName componentName = PushUtil.findMainActivityComponent(context);
			if (componentName != null) {
				intent.setComponent(componentName);
			}
		} else {
			intent.setData(Uri.parse(linkUrl));
			intent.setAction(Intent.ACTION_VIEW);
		}

		// FLAG_UPDATE_CURRENT lets a matching earlier PendingIntent take the new extras, and
		// FLAG_IMMUTABLE keeps the receiver from filling in the intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		int icon = getIcon(context, data);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(icon)
			.setTicker(tickerText).setWhen(System.currentTimeMillis()).setContentTitle(title)
			.setContentText(body).setContentIntent(contentIntent);

		if (iconData != null) {
			builder.setLargeIcon(BitmapFactory.decodeByteArray(iconData, 0, iconData.length));
		}
		Notification notification = builder.getNotification();

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 1 means each new ad notification replaces the one before it.
		manager.notify(1, notification);
	}

	public static void showDialog(Context context, Bundle data) {
		final String linkUrl = data.getString("link_url");
		final String body = data.getString("body");
		final CharSequence title = getContentTitle(context, data);
		final String messageId = data.getString("message_id");
		final boolean showBlockButton = "true".equals(data.getString("show_block_button"));
		Intent actionIntent = null;

		// A link URL takes precedence over the main activity. When neither is available, no click
		// intent is attached, and PushDialogActivity looks up the main activity itself.
		if (!TextUtils.isEmpty(linkUrl)) {
			actionIntent = new Intent(Intent.ACTION_VIEW);
			actionIntent.setData(Uri.parse(linkUrl));
		} else {
			ComponentName componentName = PushUtil.findMainActivityComponent(context);
			if (componentName != null) {
				actionIntent = new Intent();
				actionIntent.setComponent(componentName);
			}
		}

		Intent intent = new Intent(context, PushDialogActivity.class);
		// NEW_TASK is needed to start an activity from a non-activity context. Adding
		// MULTIPLE_TASK gives each dialog its own task instead of reusing an existing one.
		intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(PushDialogActivity.EXTRA_KEY_TITLE, title != null ? title.toString() : null);
		intent.putExtra(PushDialogActivity.EXTRA_KEY_BODY, body);
		intent.putExtra(PushDialogActivity.EXTRA_MESSAGE_ID, messageId);
		intent.putExtra(PushDialogActivity.EXTRA_SHOW_BLOCK_BUTTON, showBlockButton);

		if (actionIntent != null) {
			intent.putExtra(PushDialogActivity.EXTRA_KEY_ONCLICK_INTENT, actionIntent);
		}

		context.startActivity(intent);
	}

	public static void showMainActivity(Context context, Bundle data) {
		ComponentName componentName = PushUtil.findMainActivityComponent(context);

		if (componentName == null) {
			return;
		}

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(componentName);

		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@SuppressWarnings("deprecation")
	public static void playSound(Context context, Bundle data) {
		byte[] audioData = decodeBinary(data, "audio_data");
		Uri uri = null;
		File tempFile = null;
		OutputStream os = null;

		try {
			if (audioData != null && audioData.length > 0) {
				// The decoded audio goes to a temporary file in the app's files directory.
				// openFileOutput resolves the bare name against that same directory, so it writes
				// into this file. The file is deleted in the finally block once play() has been
				// called.
				tempFile = File.createTempFile("ringtone", ".mp3", context.getFilesDir());
				os = context.openFileOutput(tempFile.getName(), Context.MODE_PRIVATE);
				os.write(audioData);
				os.close();
				uri = Uri.fromFile(tempFile);
			} else {
				uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			}

			System.gc();

			Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
			if (ringtone != null) {
				ringtone.play();
			}
		} catch (IOException e) {
			// sneakyThrow lets the IOException leave this method without a throws clause.
			throw sneakyThrow(e);
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (tempFile != null) {
					tempFile.delete();
				}
			} catch (IOException e) {
			}
		}
	}

	public static void vibrate(Context context, Bundle data) {
		// The pattern is comma-separated milliseconds, for example "0,500,200,500". Any piece that
		// fails to parse, such as " 500" with a leading space, discards the whole pattern and the
		// default is used.
		String value = data.getString("vibrate_pattern");
		long[] pattern = null;
		if (value != null) {
			String[] pieces = value.split(",");
			pattern = new long[pieces.length];
			for (int i = 0; i < pieces.length; i++) {
				try {
					pattern[i] = Long.parseLong(pieces[i]);
				} catch (RuntimeException e) {
					pattern = null;
					break;
				}
			}
		}

		if (pattern == null) {
			// Vibrator patterns alternate off and on times, so the default waits one second and
			// then buzzes one second, twice.
			pattern = new long[]{1000, 1000, 1000, 1000};
		}

		// -1 plays the pattern once. Any other value is the index to repeat from, and an
		// unparseable "vibrate_repeat" keeps -1.
		int repeat = -1;

		if (data.getString("vibrate_repeat") != null) {
			try {
				repeat = Integer.parseInt(data.getString("vibrate_repeat"));
			} catch (RuntimeException e) {
			}
		}

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, repeat);
	}

	public static CharSequence getContentTitle(Context context, Bundle data) {
		// Flag "1" uses the app's label as the title; otherwise the push's "title" is used, which
		// may be null.
		if ("1".equals(data.getString("display_app_name_flag"))) {
			return context.getText(context.getApplicationInfo().labelRes);
		}
		return data.getString("title");
	}

	public static int getIcon(Context context, Bundle data) {
		if ("1".equals(data.getString("display_app_name_flag"))) {
			return context.getApplicationInfo().icon;
		}
		// getIdentifier yields 0 when the host app has no drawable named superpush_icon.
		return getDrawableId(context, "superpush_icon");
	}

	/**
	 * A byte array is returned as it is, and a string is Base64-decoded. Invalid Base64, other
	 * value types and missing keys all give null.
	 */
	public static byte[] decodeBinary(Bundle bundle, String key) {
		Object value = bundle.get(key);
		if (value != null) {
			if (value instanceof byte[]) {
				return (byte[]) value;
			} else if (value instanceof String) {
				try {
					return Base64.decode((String) value, Base64.DEFAULT);
				} catch (RuntimeException e) {
				}
			}
		}
		return null;
	}

	public static String getString(Context context, String name) {
		final int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		// Resource id 0 means no such string, so null is returned instead of an exception.
		return id > 0 ? context.getString(id) : null;
	}

	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	// 検査例外を宣言なしでそのまま投げ直す
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast has no runtime check, so
		// the checked exception passes through unchanged. The RuntimeException return type only
		// lets callers write "throw" so their branch visibly ends.
		throw (T) thrown;
	}
}
