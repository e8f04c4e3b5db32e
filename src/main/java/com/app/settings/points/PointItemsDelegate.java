package com.app.settings.points;

/**
 * Supplies the balance and receives the chosen item.
 */
public interface PointItemsDelegate
{

	long getPoints();

	/**
	 * This method is called when an item is selected to be consumed, or with
	 * <code>null</code> when the dialog is cancelled.
	 *
	 * @param item an item to be consumed
	 */
	void consumeItem( Item item );

}
