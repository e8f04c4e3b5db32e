/*
 * Click listener for the points list. It takes the item at the clicked position from the same list
 * the adapter shows and hands it to the host activity's delegate.
 */
package com.app.settings.points;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PointItemClickListener
		implements AdapterView.OnItemClickListener
{

	final PointItemsDialogFragment owner;
	final List items;

	PointItemClickListener( PointItemsDialogFragment owner, List items )
	{
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onItemClick( AdapterView parent, View view, int position,
			long id )
	{
		Item item = ( Item ) items.get( position );
		owner.getPointsDelegate().consumeItem( item );
	}

}
