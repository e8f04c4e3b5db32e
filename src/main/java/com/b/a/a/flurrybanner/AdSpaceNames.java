package com.b.a.a.flurrybanner;

import android.content.Context;
import android.text.TextUtils;

import com.cyrilix.prompt.ResourceStrings;

/**
 * アドスペース名を取得するためのユーティリティ
 * 
 */
public class AdSpaceNames {

	/**
	 * バナー用アドスペース名を取得
	 * 
	 * @param context コンテキスト
	 * @return アドスペース名
	 */
	public static String getBannerAdSpace(Context context) {
		// Resource "flurry_adspace_banner", else the package name plus ".banner".
		return resolveAdSpace(context, "_banner", ".banner");
	}

	/**
	 * アドスペース名を自動生成する
	 *
	 * @param context コンテキスト
	 * @param adSpaceSuffix アドスペースの語尾
	 * @return パッケージ名から生成したアドスペース名
	 */
	public static String buildAdSpace(Context context, String adSpaceSuffix) {
		// Null when the context or package name is null; for example "com.example" with ".exit"
		// gives "com.example.exit".
		String adSpaceName = null;
		if(context != null) {
			String packageName = context.getPackageName();
			if(packageName != null) {
				adSpaceName = packageName + adSpaceSuffix;
			}
		}
		return adSpaceName;
	}

	/**
	 * コンテキストに設定されたアドスペース名を取得する
	 * 未設定の場合は、コンテキストのパッケージ名から判断する
	 *
	 * @param context コンテキスト
	 * @param resourceSuffix リソースの語尾
	 * @param adSpaceSuffix アドスペースの語尾
	 * @return アドスペース名
	 */
	public static String resolveAdSpace(Context context, String resourceSuffix, String adSpaceSuffix) {
		String adSpaceName = null;
		if(context != null) {
			// A missing or empty resource falls back to the name built from the package name.
			adSpaceName = ResourceStrings.getStringOrDefault(context, "flurry_adspace" + resourceSuffix, null);
			if(TextUtils.isEmpty(adSpaceName)) {
				adSpaceName = buildAdSpace(context, adSpaceSuffix);
			}
		}
		// Null only when the context is null or no package name is available.
		return adSpaceName;
	}

	/**
	 * インタースティシャル用のアドスペース名を取得
	 * 
	 * @param context コンテキスト
	 * @return インタースティシャル用のアドスペース名
	 */
	public static String getInterstitialAdSpace(Context context) {
		// The resource suffix is "_midl", but the name built from the package ends in
		// ".interstitial".
		return resolveAdSpace(context, "_midl", ".interstitial");
	}

	/**
	 * 終了広告用のアドスペース名を取得
	 * 
	 * @param context コンテキスト
	 * @return 終了広告用のアドスペース名
	 */
	public static String getExitAdSpace(Context context) {
		return resolveAdSpace(context, "_exit", ".exit");
	}
}
