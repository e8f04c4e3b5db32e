package com.b.a.a.exitguard;

/**
 *　終了確認広告を取得するためのインターフェース
 * 
 */
public interface AdSource {
	/**
	 * 終了広告を取得する
	 * 
	 * @return 終了広告
	 */
	ExitAd getAd();
}
