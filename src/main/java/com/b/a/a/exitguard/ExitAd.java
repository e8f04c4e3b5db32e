package com.b.a.a.exitguard;

import android.app.Activity;

/**
 * 終了確認画面の広告ライン
 * 
 */
public interface ExitAd {
	/**
	 * 広告表示可能か
	 * @return true-可能
	 */
	boolean isReady();

	/**
	 * 広告のロード
	 * @param activity Activity
	 * @param listener イベントリスナ
	 * @return true-処理続行
	 */
	boolean load(Activity activity, AdEventListener listener);

	/**
	 * 広告の表示
	 * @param activity Activity
	 * @param listener イベントリスナ
	 * @return true-表示可
	 */
	boolean show(Activity activity, ExitResultListener listener);
}
