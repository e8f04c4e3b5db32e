/*
 * Cancel listener for the points dialog: it reports a null item to the host activity's delegate,
 * which is fetched at cancel time.
 */
package com.app.settings.points;

import android.content.DialogInterface;

class PointDialogCancelListener
		implements DialogInterface.OnCancelListener
{

	final PointItemsDialogFragment owner;

	PointDialogCancelListener( PointItemsDialogFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public void onCancel( DialogInterface dialog )
	{
		owner.getPointsDelegate().consumeItem( null );
	}

}
