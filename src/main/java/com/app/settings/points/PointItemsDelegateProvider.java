package com.app.settings.points;

/**
 * This interface is for a class that can provide a delegate to be used with
 * PointItemsDialogFragment. The activity hosting the
 * PointItemsDialogFragment is asked for the delegate.
 *
 * @see PointItemsDialogFragment
 * @see PointItemsDelegate
 */
public interface PointItemsDelegateProvider
{

	/**
	 * Called each time the fragment needs its delegate, so the activity may return different
	 * delegates.
	 */
	PointItemsDelegate getDelegate( PointItemsDialogFragment pointMenuDialog );

}
