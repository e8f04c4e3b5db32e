/*
 * Click callback that passes the dialog, read from the holder at click time, along with the tapped
 * button and the handler, to dispatchDialog.
 */
package com.app.settings.points;

class ShareDialogCallback
		implements ShareClickCallback
{

	final ShareBonusDialogBuilder owner;
	final DialogHolder dialogHolder;
	final ShareDialogHandler handler;

	ShareDialogCallback( ShareBonusDialogBuilder owner,
			DialogHolder dialogHolder, ShareDialogHandler handler )
	{
		this.owner = owner;
		this.dialogHolder = dialogHolder;
		this.handler = handler;
	}

	@Override
	public void onShareClicked( ShareButtonHolder shareHolder )
	{
		owner.dispatchDialog( dialogHolder.dialog, shareHolder,
				handler );
	}

}
