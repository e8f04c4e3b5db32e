/*
 * Button click listener that hands its holder to the click callback given when the button was
 * bound.
 */
package com.app.settings.points;

import android.view.View;

class ShareButtonClickListener
		implements View.OnClickListener
{

	final ShareBonusDialogBuilder owner;
	final ShareClickCallback callback;
	final ShareButtonHolder shareHolder;

	ShareButtonClickListener( ShareBonusDialogBuilder owner,
			ShareClickCallback callback, ShareButtonHolder shareHolder )
	{
		this.owner = owner;
		this.callback = callback;
		this.shareHolder = shareHolder;
	}

	@Override
	public void onClick( View view )
	{
		callback.onShareClicked( shareHolder );
	}

}
