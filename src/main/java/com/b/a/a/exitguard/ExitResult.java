package com.b.a.a.exitguard;

/**
 * 終了の選択肢
 * 
 */
public enum ExitResult {
	/**
	 * 未確定
	 */
	Unknown,
	/**
	 * 終了
	 */
	Exit,
	/**
	 * キャンセル
	 */
	Cancel,
}
