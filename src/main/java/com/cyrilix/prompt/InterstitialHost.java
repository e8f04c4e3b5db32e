/*
 * Gives the rating prompt its activity and lets listeners show or dismiss it.
 */
package com.cyrilix.prompt;

import android.app.Activity;

public interface InterstitialHost {
	Activity getActivity();
	void show();
	void dismiss();
}
