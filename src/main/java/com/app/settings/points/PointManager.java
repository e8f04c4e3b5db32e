/*
 * Point balance, item consumption and ownership checks, with asynchronous results reported through
 * ShareStatusCallback.
 */
package com.app.settings.points;

public interface PointManager
{

	long getPoints();

	void consumeItem( Item item, ShareStatusCallback callback );

	boolean canConsume( Item item );

	boolean hasItem( String itemId );

	void refreshPoints(ShareStatusCallback callback);

}
