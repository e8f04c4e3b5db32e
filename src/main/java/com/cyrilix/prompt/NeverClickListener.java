/*
 * Handles the dialog button that turns the rating prompt off: it disables the prompt on its owner,
 * then dismisses the owner's host.
 */
package com.cyrilix.prompt;

import android.content.DialogInterface;

class NeverClickListener implements DialogInterface.OnClickListener {
	
	final AppRatingPrompt owner;
	
	NeverClickListener(AppRatingPrompt owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before dismissing, so the prompt stays off even if dismissal triggers
		// more logic.
		owner.setDisabled(true);
		owner.host.dismiss();
	}
}
