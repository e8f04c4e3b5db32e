/*
 * Singleton that keeps the Flurry API key and per-ad-space listeners and makes each Flurry SDK
 * call here only after an SDK check. initialize installs the global ads listener and stores the
 * key; until then isReady is false and startSession does nothing. Each listener registered for an
 * ad space replaces the previous one, and the global listener reads this map.
 */
package com.b.a.a.flurrybanner;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry広告のリソースを提供するクラス（シングルトン）
 * 
 */
public class FlurryManager {
	private static FlurryManager instance = new FlurryManager();
	/**
	 * Maps an ad space to its most recently registered listener; the global listener reads it.
	 */
	Map listeners = new HashMap();
	/**
	 * Null until the first isSdkAvailable call, then caches its answer.
	 */
	private Boolean sdkAvailable;
	private String apiKey;
	private FlurryAdListener adListener = createAdListener();
	private FlurryAdListener adsListener = createAdsListener();

	public static FlurryManager getInstance() {
		return instance;
	}

	private FlurryManager() {}

	private FlurryAdListener createAdListener() {
		if(!isSdkAvailable()) {
			return null;
		}
		return new ManagerAdListener(this);
	}

	private FlurryAdListener createAdsListener() {
		if(!isSdkAvailable()) {
			return null;
		}
		return new ManagerFlurryListener(this);
	}

	public void startSession(Context context) {
		if(isSdkAvailable()) {
			String apiKey = getApiKey();
			if(!TextUtils.isEmpty(apiKey)) {
				FlurryAgent.onStartSession(context, apiKey);
			}
		}
	}

	public void initialize(String apiKey) {
		if(isSdkAvailable()) {
			if(!TextUtils.isEmpty(apiKey)) {
				FlurryAds.setAdListener(adsListener);
				setApiKey(apiKey);
			}
		}
	}

	public void registerListener(String adSpace, FlurryAdListener listener) {
		listeners.put(adSpace, listener);
	}

	/**
	 * Runs even without an API key, unlike startSession.
	 */
	public void endSession(Context context) {
		if(isSdkAvailable()) {
			FlurryAgent.onEndSession(context);
		}
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public boolean isSdkAvailable() {
		if(sdkAvailable != null) {
			return sdkAvailable;
		}
		// The class is looked up by name once, so code built without the Flurry SDK gets false
		// instead of a failure.
		try {
			Class<?> loadedClass = Class.forName("com.flurry.android.FlurryAds");
			if(loadedClass == null) {
				// SDKが無いはずなのだが…
				sdkAvailable = false;
			} else {
				sdkAvailable = true;
			}
		} catch (ClassNotFoundException e1) {
			sdkAvailable = false;
		}
		return sdkAvailable;
	}

	public String getApiKey() {
		return apiKey;
	}

	public boolean isReady() {
		return isSdkAvailable() && !TextUtils.isEmpty(getApiKey());
	}
}
