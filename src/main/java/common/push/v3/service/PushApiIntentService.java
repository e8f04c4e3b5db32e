/*
 * Runs push-server requests one intent at a time on the IntentService worker thread, dispatching
 * on the intent action. REGISTER stores the sender id and registers with GCM. REGISTER2 sends the
 * device registration id to the push gateway and broadcasts the outcome inside the app's package.
 * BLOCK reports a message id to the gateway. The shared preferences hold the sender id, the last
 * registered id and the gateway token, and those values decide whether a gateway call is needed at
 * all.
 */
package common.push.v3.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.push.PushNotification;
import common.push.PushNotification.GCMRegisterResult;
import common.push.v3.util.PushGatewayAPI;

import java.util.TimeZone;

/**
 * Pushサーバーの登録/配信mute登録を行うためのサービスクラス
 */
public class PushApiIntentService extends IntentService {

	private static final String TAG = PushApiIntentService.class.getSimpleName();

	public PushApiIntentService() {
		super("PushResponseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction();
		// Unknown actions are ignored, and a runtime failure in any handler ends the request
		// without propagating.
		try {
			if ("common.push.v3.action.REGISTER".equals(action)) {
				handleRegisterAction(intent);
			} else if ("common.push.v3.action.REGISTER2".equals(action)) {
				handleRegister2Action(intent);
			} else if ("common.push.v3.action.BLOCK".equals(action)) {
				handleBlockAction(intent);
			}
		} catch (RuntimeException e) {
		}
	}

	/**
	 * GCM Sender IDをGCMへ登録する
	 * @param intent インテント
	 */
	private void handleRegisterAction(Intent intent) {
		final String senderId = intent.getStringExtra("senderId");
		// The sender id is committed before registering because
		// CustomPushIntentService.getSenderIds reads it from the same preferences and throws if it
		// is missing.
		PushNotification.getPreferences(this).edit().putString("senderId", senderId).commit();

		final GCMRegisterResult result = PushNotification.registerToGCM(this, senderId);
		// For an already registered result, the id is fed straight into the gateway step through a
		// bare intent. This is the same step that CustomPushIntentService.onRegistered starts
		// through REGISTER2.
		if (result.isResultAlreadyRegistered()) {
			final Intent intent2 = new Intent();
			intent2.putExtra("registrationId", result.registrationId);
			handleRegister2Action(intent2);
		}
	}

	/**
	 * GCM 端末IDをPush Gatewayへ登録する
	 * @param intent インテント
	 */
	private void handleRegister2Action(Intent intent) {
		final String registrationId = intent.getStringExtra("registrationId");

		final SharedPreferences sp = PushNotification.getPreferences(this);
		final String pushApiToken = sp.getString("pushApiToken", null);
		final String lastRegisteredId = sp.getString("registrationId", null);
		// For example, a stored id "A" with a token and an incoming "A" skips the gateway, while
		// an incoming "B" calls it. A null incoming id with a stored id also counts as changed,
		// because equals(null) is false.
		final boolean isRegisterNeeded = TextUtils.isEmpty(lastRegisteredId)
			|| TextUtils.isEmpty(pushApiToken)
			|| !lastRegisteredId.equals(registrationId);

		Intent resultIntent;
		if (isRegisterNeeded) {
			final PushGatewayAPI.RegisterParam param = new PushGatewayAPI.RegisterParam();
			param.packageId = getPackageName();
			param.registrationId = registrationId;
			param.locale = getResources().getConfiguration().locale;
			param.tz = TimeZone.getDefault();
			param.referrer = sp.getString("referrer", null);

			final PushGatewayAPI.Result apiResult = PushGatewayAPI.register(getApplicationContext(), param);

			// The id and token are saved only on success, so after an error the next attempt calls
			// the gateway again.
			if (apiResult.isStatusOk()) {
				final String token = apiResult.token;
				sp.edit().putString("registrationId", registrationId).putString("pushApiToken", token).commit();

				resultIntent = new Intent("common.push.v3.action.BROADCAST_REGISTERED");
				resultIntent.setPackage(getPackageName());
				resultIntent.putExtra("registrationId", registrationId);
				resultIntent.putExtra("pushApiToken", token);
			} else {
				resultIntent = new Intent("common.push.v3.action.BROADCAST_REGISTER_ERROR");
				resultIntent.setPackage(getPackageName());
				resultIntent.putExtra("errorId", apiResult.message);
			}
		} else {
			// 前回登録した端末IDと一緒の場合は、そのまま成功情報を通知する
			resultIntent = new Intent("common.push.v3.action.BROADCAST_REGISTERED");
			resultIntent.setPackage(getPackageName());
			resultIntent.putExtra("registrationId", registrationId);
			resultIntent.putExtra("pushApiToken", pushApiToken);
		}
		sendBroadcast(resultIntent);
	}

	private void handleBlockAction(Intent intent) {
		// The extra key matches PushDialogActivity.EXTRA_MESSAGE_ID, which the dialog's Block
		// button fills in.
		PushGatewayAPI.sendBlock(this, intent.getStringExtra("message_id"));
	}
}
