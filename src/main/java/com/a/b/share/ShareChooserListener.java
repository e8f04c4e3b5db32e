/*
 * Runs the share option matching the tapped dialog row; row indexes match option indexes because
 * the dialog labels come from the same list.
 */
package com.a.b.share;

import android.content.DialogInterface;

class ShareChooserListener implements DialogInterface.OnClickListener {
	final ShareHelper own;
	final ShareOptionList options;

	ShareChooserListener(ShareHelper owner, ShareOptionList list) {
		own = owner;
		options = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Runnable) options.getOption(which)).run();
	}
}
