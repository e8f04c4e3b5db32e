/*
 * Rating button listener that shows the prompt's host and then dismisses it, whichever button was
 * pressed.
 */
package com.cyrilix.prompt;

import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener {
	
	final AppRatingPrompt owner;
	
	RateClickListener(AppRatingPrompt owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		InterstitialHost host = owner.host;
		host.show();
		host.dismiss();
	}
}
