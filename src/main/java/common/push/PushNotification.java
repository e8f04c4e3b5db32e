package common.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.a.c;

import common.push.v3.Consts;
import common.push.v3.service.PushApiIntentService;

/**
 * GoogleCloudMessageを使ってプッシュ通知を受け取るためのライブラリ
 * プッシュ通知を受け取るには <a href="http://developer.android.com/reference/com/google/android/gcm/GCMRegistrar.html">GCMRegistrar</a> を使ってプッシュ通知
 * の受信登録を行うこと。
 */
public class PushNotification
{
	private static final String TAG = PushNotification.class.getSimpleName();
	/**
	 * The result defaults to unknown, and registrationId is set only in the already-registered
	 * case.
	 */
	public static class GCMRegisterResult {
		/**
		 * Values 0 to 2 are compared by callers, so keep them distinct.
		 */
		static public final int RESULT_ALREADY_REGISTERED = 2;
		static public final int RESULT_REGISTERED = 1;
		static public final int RESULT_UNKNOWN = 0;
		
		public int result = RESULT_UNKNOWN;
		public String registrationId;

		public boolean isResultAlreadyRegistered() {
			return result == RESULT_ALREADY_REGISTERED;
		}
	}
	
	/**
	 * 初期化を行うメソッド
	 * @param ctx Context Anything Context instance.
	 * @param senderId GCMのプロジェクトのID(数字だけの番号)
	 */
    static public void initialize(Context ctx, String senderId)
    {
    	// Registration runs asynchronously in the service; this returns before any registration
    	// has finished.
    	Intent service = new Intent(ctx, PushApiIntentService.class);
    	service.setAction(Consts.ACTION_REGISTER);
        service.putExtra(Consts.EXTRA_KEY_SENDER_ID, senderId);
        ctx.startService(service);
    }

	/**
	 * 初期化を行うメソッド
	 * @param appName アプリ名(使用されない)
	 * @param ctx Context Anything Context instance.
	 * @param senderId GCMのプロジェクトのID(数字だけの番号)
	 * @see #initialize(Context, String)
	 */
    static public void initialize(Context ctx, String appName, String senderId)
    {
    	// The app name is ignored, and this only delegates to the two-argument form.
    	initialize(ctx, senderId);
    }
    

	/**
	 * プッシュ通知の受信登録を行うメソッド。<br>
	 * 未登録の場合はGoogleCloudMessageのregister()を呼び出してIDの取得を行う。
	 * @param ctx Context Anything Context instance.
	 * @param senderId GCMのプロジェクトのID(数字だけの番号)
	 * @return GCMRegisterResult 登録を開始した場合は result=RESULT_REGISTERED。登録済みの場合はregistrationIdとresult=RESULT_ALREADY_REGISTERED が返る。
	 */
    static public GCMRegisterResult registerToGCM( Context ctx, String senderId)
    {
    	// These two calls run on every registration attempt, before the registered check.
    	c.a(ctx);
    	c.b(ctx);

    	GCMRegisterResult ret = new GCMRegisterResult();
	    // A device that is already registered returns its stored id without registering again.
	    if( c.g(ctx))
    	{
	    	// すでにregister済み
	    	ret.result = GCMRegisterResult.RESULT_ALREADY_REGISTERED;
		    ret.registrationId = c.f(ctx);
    	}
	    else
    	{
		    // Registration is only started here, so registrationId stays null and the id comes
		    // back later.
		    c.a(ctx, senderId);
		    ret.result = GCMRegisterResult.RESULT_REGISTERED;
    	}
		return ret;
    }
    
	/**
	 * プッシュ通知の登録を解除するメソッド。
	 * @param ctx Context Anything Context instance.
	 */
    static public void unregister(Context ctx)
    {
    	c.c(ctx);
    }

    static public SharedPreferences getPreferences(Context ctx)
    {
        return ctx.getSharedPreferences(Consts.PREF_NAME, Context.MODE_PRIVATE);
    }

    static public void setPushStyle(Context ctx, int style)
    {
        // commit() writes to disk synchronously, so avoid calling this on the UI thread.
        getPreferences(ctx).edit().putInt(Consts.PREF_KEY_PUSH_STYLE, style).commit();
    }

    static public int getPushStyle(Context ctx)
    {
    	// Without a saved style this falls back to the dialog style.
    	return getPreferences(ctx).getInt(Consts.PREF_KEY_PUSH_STYLE, Consts.PUSH_STYLE_DIALOG);
    }
}
