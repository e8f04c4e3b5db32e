/*
 * Singleton that decides what happens when the user leaves. setup stores the activity and two ad
 * sources, preload fills the primary and fallback ad slots, and handleExit shows the first ready
 * ad or else a confirmation dialog. setup must come before preload and handleExit, because
 * loading, showing and the dialog all use the stored activity. Ad results and dialog buttons come
 * back through ExitResultHandler and the click listeners, which call the ExitCallback.
 */
package com.b.a.a.exitguard;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.melvinor.ids.StringIds;

/**
 * 終了広告の表示を管理する
 * 
 */
public class ExitGuard {
	private static ExitGuard instance = new ExitGuard();
	private Activity activity;
	private AdSource adSource;
	private AdSource fallbackAdSource;
	/**
	 * Package-visible so GuardAdListener can clear a slot whose ad failed; null means empty, and
	 * preload refills it.
	 */
	ExitAd primaryAd;
	ExitAd fallbackAd;
	public boolean debug;
	private final String tag = "ExitGuard";
	private ExitCallback callback = new DefaultExitCallback(this);

	/**
	 * ExitGuardのインスタンスを取得する
	 * 
	 * @return インスタンス
	 */
	public static ExitGuard getInstance() {
		return instance;
	}

	private ExitGuard() {}

	private ExitAd loadAd(AdSource source) {
		if(source != null) {
			ExitAd ad = source.getAd();
			if(ad != null) {
				// An ad whose load returns false is dropped, so the slot stays null.
				if(!ad.load(getActivity(), new GuardAdListener(this))) {
					ad = null;
				}
			}
			return ad;
		}
		return null;
	}

	void log(String message) {
		if(debug) {
			Log.d(tag, message);
		}
	}

	private boolean tryShow(ExitAd ad, ExitCallback callback) {
		log("present " + ad + " " + (ad == null ? "" : ad.isReady()));
		if(ad != null && ad.isReady()) {
			return ad.show(getActivity(), new ExitResultHandler(this, callback));
		}
		return false;
	}

	final void confirmExit(ExitCallback callback) {
		showConfirmDialog(callback);
	}

	final Activity getActivity() {
		return activity;
	}

	private void showConfirmDialog(ExitCallback callback) {
		new AlertDialog.Builder(getActivity())
				.setMessage(StringIds.exitad_confirm_message)
				.setCancelable(false)
				.setPositiveButton(StringIds.exitad_button_exit, new PositiveClickListener(this, callback))
				.setNegativeButton(StringIds.exitad_button_cancel, new NegativeClickListener(this, callback))
				.show();
	}

	/**
	 * (再)設定(setup)を行う
	 * 
	 * @param activity Activity
	 * @param adSource 広告取得用のソース
	 * @param fallbackAdSource 予備の広告取得用のソース
	 */
	public void setup(Activity activity, AdSource adSource, AdSource fallbackAdSource) {
		this.activity = activity;
		this.adSource = adSource;
		this.fallbackAdSource = fallbackAdSource;
	}

	/**
	 * 終了の処理を実行する
	 */
	public void handleExit(ExitCallback callback) {
		if(callback == null) {
			handleExit(this.callback);
		} else {
			if(tryShow(primaryAd, callback)) {
				// A shown ad is used up; clearing the slot lets the next preload fetch a fresh
				// one.
				primaryAd = null;
			} else if(tryShow(fallbackAd, callback)) {
				fallbackAd = null;
			} else {
				confirmExit(callback);
			}
		}
	}

	/**
	 * 広告をプリロードする<br>
	 * 出さないときもロードする
	 */
	public void preload() {
		if(primaryAd == null) {
			primaryAd = loadAd(adSource);
		}
		if(fallbackAd == null) {
			fallbackAd = loadAd(fallbackAdSource);
		}
	}
}
