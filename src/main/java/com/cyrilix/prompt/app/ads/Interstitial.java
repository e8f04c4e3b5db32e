/*
 * Declares one ad's lifecycle: load, check isReady, show, or cancel a pending load. load and show
 * return false when they cannot start.
 */
package com.cyrilix.prompt.app.ads;

import android.app.Activity;

/**
 * represents a pending/ready advertisement
 * 
 */
public interface Interstitial {
	void cancel();

	boolean load(Activity activity, InterstitialLoadListener listener);

	boolean show(Activity activity, InterstitialShowListener listener);

	boolean isReady();
}
