/*
 * Connects a Google mobile ads mediation custom interstitial to an ad task from a provider
 * registry. requestInterstitialAd looks up a client for the network the subclass names in
 * getAdType, builds an AdTask bound to the activity, relays each AdTaskListener callback to the
 * mediation listener, and starts loading. showInterstitial later shows that same task with the
 * subclass's getAdShowOptions, and destroy releases it. The task field is the state these calls
 * share, so a request must come before a show.
 */
package common.gadm.interstitial.adapter;

import android.app.Activity;

import com.b.a.transition.AdError;
import com.b.a.transition.AdTaskListener;
import com.b.a.transition.AdTask;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.ad.AdLoader;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.provider.AdProviderRegistry;
import com.app.ads.client.AdClient;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

abstract class SGAbstractInterstitialAdapter implements CustomEventInterstitial {

	/**
	 * Task from the latest request; cleared by destroy.
	 */
	private AdTask ad;
	
	@Override
	public void destroy() {
		if (ad != null) {
			ad.destroy();
		}
		// Cleared even when it was already null, so a second destroy finds nothing to release.
		ad = null;
	}

	protected abstract AdNetwork getAdType();

	protected AdTask getAd() {
		return ad;
	}

	/**
	 * インタースティシャル広告を表示するためのオプション
	 */
	protected abstract TransitionOptions getAdShowOptions();
	
	@Override
	public void requestInterstitialAd(
			final CustomEventInterstitialListener listener, Activity activity,
			String label, String serverParameter, MediationAdRequest request,
			Object customEventExtras) {

		AdClient provider = AdProviderRegistry.getInstance().load(activity, getAdType());
		// No client is registered for this network, so failure is reported at once and the ad
		// field keeps its previous value.
		if ( provider == null ) {
			listener.onFailedToReceiveAd();
			return;
		}
		
		AdLoader adLoader = new AdLoader(provider);	
		ad = new AdTask(activity);
		ad.setAdListener(new AdTaskListener() {
			
			@Override
			public void onReceiveAd(AdTask ad) {
				listener.onReceivedAd();
			}
			
			@Override
			public void onPresentScreen(AdTask ad) {
				listener.onPresentScreen();
			}
			
			@Override
			public void onLeaveApplication(AdTask ad) {
				listener.onLeaveApplication();
			}
			
			@Override
			public void onFailedToReceiveAd(AdTask ad, AdError e) {
				listener.onFailedToReceiveAd();
			}
			
			@Override
			public void onDismissScreen(AdTask ad) {
				listener.onDismissScreen();
			}
		});
		ad.loadAd( adLoader );
	}

	@Override
	public void showInterstitial() {
		
		getAd().show(getAdShowOptions());
	}

}
