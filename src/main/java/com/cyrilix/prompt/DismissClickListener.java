/*
 * Dialog button listener that dismisses the rating prompt's host, whichever button was pressed.
 */
package com.cyrilix.prompt;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final AppRatingPrompt owner;
	
	DismissClickListener(AppRatingPrompt owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.host.dismiss();
	}
}
