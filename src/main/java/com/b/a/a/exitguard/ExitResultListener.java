package com.b.a.a.exitguard;

/**
 * 終了結果を通知するリスナ
 * 
 */
public interface ExitResultListener {
	/**
	 * 終了結果の通知
	 * 
	 * @param provider 広告
	 * @param result 結果
	 */
	void onResult(ExitAd provider, ExitResult result);
}
