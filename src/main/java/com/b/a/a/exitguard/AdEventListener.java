package com.b.a.a.exitguard;

/**
 * ライフサイクルのリスナ
 * 
 */
public interface AdEventListener {
	/**
	 * 広告受信時
	 * @param ad 広告
	 */
	void onAdReceived(ExitAd ad);

	/**
	 * 広告失敗時
	 * @param ad 広告
	 */
	void onAdFailed(ExitAd ad);
}
