/*
 * Holds the string keys, intent actions and numbers that the push code shares: the
 * SharedPreferences file and key names, service and broadcast actions, intent extra keys, message
 * payload field names and resource names. Only constants are declared, so the class keeps no
 * state. PushNotification reads PREF_NAME, PREF_KEY_PUSH_STYLE, PUSH_STYLE_DIALOG, ACTION_REGISTER
 * and EXTRA_KEY_SENDER_ID from here. Changing a preference key's string leaves any value saved
 * under the old string unread.
 */
package common.push.v3;

/**
 * Every member is a static final primitive or String, so each is a compile-time constant: code
 * compiled against it embeds the value and must be rebuilt when the value changes.
 */
public class Consts {
    // リリース時にはfalseに設定する
    public static final boolean DEBUG = false;

    public static final String PUSH_URI = "common.push://invoke";

    /**
     * Name of the preferences file that PushNotification.getPreferences opens with MODE_PRIVATE;
     * setPushStyle and getPushStyle use it through that method.
     */
    public static final String PREF_NAME = "common.push.preferences";

    /**
     * Holds the same string as EXTRA_KEY_SENDER_ID, but the two constants are separate, so editing
     * one does not change the other.
     */
    public static final String PREF_KEY_SENDER_ID = "senderId";
    /**
     * Holds the same string as EXTRA_KEY_REGISTRATION_ID.
     */
    public static final String PREF_KEY_REGISTERATION_ID = "registrationId";
    public static final String PREF_KEY_SMS_PACKAGE_NAME = "smsPackageName";
    public static final String PREF_KEY_SMS_CLASS_NAME = "smsClassName";
    public static final String PREF_KEY_SMS_PLUS = "smsPlus";
    /**
     * Holds the same string as EXTRA_KEY_PUSH_API_TOKEN.
     */
    public static final String PREF_KEY_PUSH_API_TOKEN = "pushApiToken";
    public static final String PREF_KEY_PUSH_GATEWAY_REGISTRATION_DATE = "pushGatewayRegistrationDate";
    public static final String PREF_KEY_REFERRER = "referrer";
    /**
     * Only a key name; it is not tied to TIMEOUT_MS, which is a fixed value.
     */
    public static final String PREF_KEY_TIMEOUT = "timeout";
    /**
     * getPushStyle reads this key with PUSH_STYLE_DIALOG as the default, so a device with nothing
     * stored gets 1. setPushStyle stores any int, and only 1 and 2 are named below.
     */
    public static final String PREF_KEY_PUSH_STYLE = "pushStyle";
    public static final String PREF_KEY_API_PREFIX = "apiPrefix";

    // プッシュ通知の表示スタイル
    // ダイアログ表示
    public static final int PUSH_STYLE_DIALOG = 1;
    // 起動
    public static final int PUSH_STYLE_INVOKE = 2;

    // プッシュ通知が届いた時に投げるブロードキャスト
    public static final String ACTION_BROADCAST_RECEIVE = "common.push.v3.action.BROADCAST_RECEIVE";

    // メッセージ内容を格納するExtraのキー
    public static final String EXTRA_KEY_PUSH_MESSAGE = "pushMessage";

    // プッシュ通知の登録時に使用するインテントのAction値
    public static final String ACTION_REGISTER = "common.push.v3.action.REGISTER";

    // プッシュ通知の登録完了時に使用するインテントのAction値
    public static final String ACTION_BROADCAST_REGISTERED = "common.push.v3.action.BROADCAST_REGISTERED";

    // プッシュ通知の登録エラー時に使用するインテントのAction値
    public static final String ACTION_BROADCAST_REGISTER_ERROR = "common.push.v3.action.BROADCAST_REGISTER_ERROR";

    // プッシュ通知の登録時に使用するインテントのAction値
    public static final String ACTION_REGISTER2 = "common.push.v3.action.REGISTER2";

    // プッシュ通知のunregistration時に使用するインテントのAction値
    public static final String ACTION_BROADCAST_UNREGISTERED = "common.push.v3.action.BROADCAST_UNREGISTERED";

    // プッシュ通知のblock時に使用するインテントのAction値
    public static final String ACTION_BLOCK = "common.push.v3.action.BLOCK";

    // register実行時に使用するSenderIDを格納するExtraのキー
    public static final String EXTRA_KEY_SENDER_ID = "senderId";

    // register実行時に使用するRegistrationIdを格納して受け取るExtraのキー
    public static final String EXTRA_KEY_REGISTRATION_ID = "registrationId";

    // register実行時に使用するエラーIDを格納するExtraのキー
    public static final String EXTRA_KEY_ERROR_ID = "errorId";

    // registerApi呼び出し完了後に受け取るTokenのExtraのキー
    public static final String EXTRA_KEY_PUSH_API_TOKEN = "pushApiToken";

    // タイムアウト時間 (10s)
    public static final int TIMEOUT_MS = 10000;

    // メッセージ: タイトル本文
    public static final String MSG_KEY_TITLE = "title";
    /**
     * The title field has three keys: the plain one above, this one and the Args one below. The
     * body, ticker, cancel and ok fields repeat the same trio of names.
     */
    public static final String MSG_KEY_TITLE_TEMPLATE = "titleTemplate";
    public static final String MSG_KEY_TITLE_TEMPLATE_ARGS = "titleTemplateArgs";
    // メッセージ: 本文
    public static final String MSG_KEY_BODY = "body";
    /**
     * Body template key, built the same way as the title trio.
     */
    public static final String MSG_KEY_BODY_TEMPLATE = "bodyTemplate";
    public static final String MSG_KEY_BODY_TEMPLATE_ARGS = "bodyTemplateArgs";
    // プッシュのID
    public static final String MSG_KEY_MESSAGE_ID = "message_id";
    // ティッカー部本文
    public static final String MSG_KEY_TICKER = "ticker";
    /**
     * Ticker template key, built the same way as the title trio.
     */
    public static final String MSG_KEY_TICKER_TEMPLATE = "tickerTemplate";
    public static final String MSG_KEY_TICKER_TEMPLATE_ARGS = "tickerTemplateArgs";
    // キャンセルボタン
    public static final String MSG_KEY_CANCEL = "cancel";
    /**
     * Cancel-button template key, built the same way as the title trio.
     */
    public static final String MSG_KEY_CANCEL_TEMPLATE = "cancelTemplate";
    public static final String MSG_KEY_CANCEL_TEMPLATE_ARGS = "cancelTemplateArgs";
    // 「OK」ボタン
    public static final String MSG_KEY_OK = "ok";
    /**
     * OK-button template key, built the same way as the title trio.
     */
    public static final String MSG_KEY_OK_TEMPLATE = "okTemplate";
    public static final String MSG_KEY_OK_TEMPLATE_ARGS = "okTemplateArgs";
    // 「制限する」ボタン
    public static final String MSG_KEY_SHOW_BLOCK_BUTTON = "show_block_button";

    // プッシュ画像
    public static final String MSG_KEY_ICON_DATA = "icon_data";
    // 音声データ
    public static final String MSG_KEY_AUDIO_DATA = "audio_data";
    // Vibrate Pattern
    public static final String MSG_KEY_VIBRATE_PATTERN = "vibrate_pattern";
    // Vibrate
    public static final String MSG_KEY_VIBRATE = "vibrate";
    // Vibrate RepeatIndex
    public static final String MSG_KEY_VIBRATE_REPEAT = "vibrate_repeat";
    // Sound
    public static final String MSG_KEY_PLAY_SOUND = "play_sound";
    // AppName
    public static final String MSG_KEY_DISPLAY_APP_NAME_FLAG = "display_app_name_flag";
    // SMS Sender
    public static final String MSG_KEY_SMS_SENDER = "sms_sender";
    // Display type
    public static final String MSG_KEY_DISPLAY_TYPE = "display_type";
    // Open link url
    public static final String MSG_KEY_LINK_URL = "link_url";

    // Layout リソース名
    public static final String RES_LAYOUT_ACTIVITY_PUSH_DIALOG = "activity_push_dialog";
    // Drawable リソース名
    public static final String RES_DRAWABLE_SUPERPUSH_ICON = "superpush_icon";
    // String リソース名
    public static final String RES_STRING_PUSH_MESSAGE_RECEIVED = "push_message_received";
    // String リソース名
    public static final String RES_STRING_PUSH_DIALOG_CANCEL = "push_dialog_cancel";
    // String リソース名
    public static final String RES_STRING_PUSH_DIALOG_BLOCK = "push_dialog_block";
    // String リソース名
    public static final String RES_STRING_PUSH_DIALOG_OK = "push_dialog_ok";
    // String リソース名
    public static final String RES_STRING_PUSH__API_PREFIX = "push__api_prefix";

    // デフォルトタイトル
    public static final String RES_DEFAULT_TITLE = "ane_push_default_title";
    // デフォルトティッカー
    public static final String RES_DEFAULT_TICKER = "ane_push_default_ticker";
    // デフォルトテキスト
    public static final String RES_DEFAULT_BODY = "ane_push_default_body";
    // デフォルトキャンセル
    public static final String RES_DEFAULT_CANCEL = "ane_push_default_cancel";
    // デフォルトOK
    public static final String RES_DEFAULT_OK = "ane_push_default_ok";
}
