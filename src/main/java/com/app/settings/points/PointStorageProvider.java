/*
 * Wraps a context and returns the points, shared or local PointsStore for it, calling the matching
 * PointsStore factory on each request.
 */
package com.app.settings.points;

import android.content.Context;

import com.toolkit.core.inventory.local.store.PointsStore;

public class PointStorageProvider
{

	private Context context;

	private PointStorageProvider()
	{
	}

	PointStorageProvider( Context context )
	{
		this.context = context;
	}

	public PointsStore getPointsStore()
	{
		return PointsStore.forPoints( context );
	}

	public PointsStore getSharedStore()
	{
		return PointsStore.forShared( context );
	}

	public PointsStore getLocalStore()
	{
		return PointsStore.forLocal( context );
	}

}
