package com.b.a.a.exitguard;

/**
 * ExitGuardの結果
 *
 */
public interface ExitCallback {
	/**
	 * 終了
	 */
	void onExit();

	/**
	 * キャンセルがクリックされた
	 */
	void onCancel();
}
