/*
 * Receives push callbacks and routes each incoming message by its display type. Values 1 to 15 are
 * ad pushes whose bits choose a notification, a dialog or a main activity launch. Other values
 * take the app path, which broadcasts to an in-app receiver or falls back to the configured push
 * style. A new registration id goes to PushApiIntentService for gateway registration, and errors
 * and unregistration are broadcast within the app's own package.
 */
package common.push.v3.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.android.a.a_2;

import common.push.PushNotification;
import common.push.v3.Consts;
import common.push.v3.util.AdPushUtil;
import common.push.v3.util.PushUtil;

import java.util.List;

public class CustomPushIntentService extends a_2 {

	private static final String TAG = CustomPushIntentService.class.getSimpleName();

	@Override
	protected String[] getSenderIds(Context context) {
		// Throws until PushApiIntentService's REGISTER action has stored "senderId" in these
		// shared preferences.
		final String senderId = PushNotification.getPreferences(context).getString("senderId", null);
		if (senderId == null) {
			throw new IllegalStateException("senderId is not set in the SharedPreferences");
		}
		return new String[]{senderId};
	}

	/**
	 * 広告プッシュの処理を行う
	 * @param context コンテキスト
	 * @param data プッシュ内容
	 */
	protected void handleAdMessage(Context context, Bundle data) {
		// Each bit is tested on its own, so several actions can fire together: type 3 shows a
		// notification and a dialog, and 6 shows a dialog and opens the main activity. Sound and
		// vibration follow their own "true" flags whatever the type.
		int displayType = PushUtil.getDisplayType(data);
		if ((displayType & 1) > 0) {
			AdPushUtil.showNotification(context, data);
		}
		if ((displayType & 2) > 0) {
			AdPushUtil.showDialog(context, data);
		}
		if ((displayType & 4) > 0) {
			AdPushUtil.showMainActivity(context, data);
		}
		if ("true".equals(data.getString("play_sound"))) {
			AdPushUtil.playSound(context, data);
		}
		if ("true".equals(data.getString("vibrate"))) {
			AdPushUtil.vibrate(context, data);
		}
	}

	/**
	 * ブロードキャストを受け取るReceiverが無い場合にメッセージを表示する
	 * メッセージの表示形式は、アプリ設定で制御する
	 * @param context コンテキスト
	 * @param data プッシュ内容
	 */
	protected void handleAppMessage(Context context, Bundle data) {
		// Limiting the broadcast to this package means only the app's own receivers can get the
		// message. hasBroadcastReceiver queries with this same intent to decide whether anyone
		// will receive it.
		final Intent intent = new Intent("common.push.v3.action.BROADCAST_RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("pushMessage", data);
		if (hasBroadcastReceiver(context, intent)) {
			context.sendBroadcast(intent);
		} else {
			final int pushStyle = PushNotification.getPushStyle(context);
			// On this fallback path the notification is always shown, and the push style only adds
			// a dialog or an activity launch on top. A runtime failure in any step stops the
			// remaining steps and is not rethrown.
			try {
				PushUtil.showNotification(context, data);
				if (pushStyle == Consts.PUSH_STYLE_DIALOG) {
					PushUtil.showDialog(context, data);
				} else if (pushStyle == Consts.PUSH_STYLE_INVOKE) {
					PushUtil.invokeActivity(context, data);
				}
			} catch (RuntimeException e) {
			}
		}
	}

	protected boolean hasBroadcastReceiver(Context context, Intent intent) {
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return receivers != null && receivers.size() > 0;
	}

	@Override
	protected void onError(Context context, String errorId) {
		final Intent intent = new Intent("common.push.v3.action.BROADCAST_REGISTER_ERROR");
		intent.setPackage(context.getPackageName());
		intent.putExtra("errorId", errorId);
		context.sendBroadcast(intent);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		final int displayType = PushUtil.getDisplayType(intent.getExtras());
		// A display type of -1 drops the message with no action at all.
		if (displayType == -1) {
			return;
		}

		// For example, 5 is handled as an ad message, while 0 or 16 goes to handleAppMessage.
		if (0 < displayType && displayType < 16) {
			handleAdMessage(context, intent.getExtras());
		} else {
			handleAppMessage(context, intent.getExtras());
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		// Hands the new id to PushApiIntentService, whose REGISTER2 action decides whether the
		// gateway must be told.
		final Intent intent = new Intent(context, PushApiIntentService.class);
		intent.setAction("common.push.v3.action.REGISTER2");
		intent.putExtra("registrationId", registrationId);
		context.startService(intent);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		final Intent intent = new Intent("common.push.v3.action.BROADCAST_UNREGISTERED");
		intent.setPackage(context.getPackageName());
		intent.putExtra("registrationId", registrationId);
		context.sendBroadcast(intent);
	}

}
