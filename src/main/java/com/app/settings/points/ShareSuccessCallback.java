/*
 * Runs when the share bonus item is granted: it refreshes that button from current ownership, then
 * runs the completion action.
 */
package com.app.settings.points;

class ShareSuccessCallback
		implements ItemSelectionListener
{

	final ShareBonusDialogBuilder owner;
	final ShareButtonHolder shareHolder;
	final Runnable onDone;

	ShareSuccessCallback( ShareBonusDialogBuilder owner,
			ShareButtonHolder shareHolder, Runnable onDone )
	{
		this.owner = owner;
		this.shareHolder = shareHolder;
		this.onDone = onDone;
	}

	@Override
	public void onItemSelected( Item item )
	{
		owner.refreshButton( shareHolder );
		onDone.run();
	}

}
