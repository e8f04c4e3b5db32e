package com.b.a.a.exitguard;

import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialFactory;

/**
 * インタースティシャル広告から終了広告を取得するソース
 * 
 */
public class WrappedAdSource implements AdSource {
	/**
	 * Each getAd call creates a fresh interstitial from this factory.
	 */
	private InterstitialFactory source;

	@SuppressWarnings("unused")
	private WrappedAdSource() {}

	/**
	 * WrappedAdSourceを構築する
	 * 
	 * @param source インタースティシャル広告の工場
	 */
	public WrappedAdSource(InterstitialFactory source) {
		this.source = source;
	}

	@Override
	public ExitAd getAd() {
		// Returns a new wrapper every call, or null when the factory has no interstitial.
		Interstitial ad = source.create();
		return ad != null ? new WrappedExitAd(ad) : null;
	}
}
