/*
 * Listener handed to the ShareDialogHandler for one button. It gives that button's share URI and
 * sends the reported outcome to the builder's shareAndReward.
 */
package com.app.settings.points;

import android.net.Uri;

class ShareCallbackImpl
		implements ShareDialogListener
{

	final ShareBonusDialogBuilder owner;
	final ShareButtonHolder shareHolder;

	ShareCallbackImpl( ShareBonusDialogBuilder owner,
			ShareButtonHolder shareHolder )
	{
		this.owner = owner;
		this.shareHolder = shareHolder;
	}

	@Override
	public Uri getUri()
	{
		return shareHolder.uri;
	}

	@Override
	public void share( boolean shared, Runnable onDone )
	{
		owner.shareAndReward( shared, shareHolder, onDone );
	}

}
