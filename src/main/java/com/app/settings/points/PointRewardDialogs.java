/*
 * Grants free bonus items through the application's item and point managers. The launch bonus
 * looks up item mclip.launch and chooses a path by the type of point manager; item bonuses go
 * straight to consumeItem. Each result handler is given the caller's ItemSelectionListener and the
 * item.
 */
package com.app.settings.points;

import android.app.Activity;
import android.app.AlertDialog;

import com.melvinor.ids.StringIds;
import com.app.settings.BaseApplication;
import com.a.b.points.legacy.PointsItem;
import com.a.b.points.legacy.PointsService;
import com.b.a.inventory.PointStore;
import com.b.a.inventory.Product;

public class PointRewardDialogs
{

	private BaseApplication app;

	private PointRewardDialogs()
	{

	}

	public PointRewardDialogs( BaseApplication app )
	{
		this.app = app;
	}

	private void grantReward( PointManager pointManager, Item item,
			final ItemSelectionListener itemSelectionListener )
	{
		// A PointsService is served through its PointStore; any other manager consumes the item
		// with a RestoreResultHandler.
		if ( pointManager instanceof PointsService )
		{
			grantPointsReward
					( ( ( PointsService ) pointManager ).getService(),
							item, itemSelectionListener );
		}
		else
		{
			ShareStatusCallback resultHandler =
					new RestoreResultHandler( this, itemSelectionListener,
							item );
			pointManager.consumeItem( item, resultHandler );
		}
	}

	private void grantPointsReward( PointStore pointsStore, Item item,
			final ItemSelectionListener itemSelectionListener )
	{
		// The cast assumes that items on this path are PointsItem instances.
		PointsItem pointsItem = ( PointsItem ) item;

		Product point = pointsItem.getPoint();

		// buyNonConsumable commits the purchase locally; only then is it pushed to the server.
		if ( pointsStore.buyNonConsumable( point ) )
		{
			// Reached only when buyNonConsumable returned true; otherwise no handler is created.
			pointsStore.pushCumulative( point,
					new PurchaseResultHandler( this, itemSelectionListener,
							item ) );
		}
	}

	public void showLaunchBonusDialog( Activity activity )
	{
		AlertDialog dialog = new AlertDialog.Builder( activity )
				.setMessage( StringIds.pts_launch_bonus_received )
				.setCancelable( true )
				.setPositiveButton( StringIds.ok, null )
				.create();
		// AlertDialog.Builder has no outside-touch option, so it is set on the built dialog.
		dialog.setCanceledOnTouchOutside( true );
		dialog.show();
	}

	public void grantLaunchBonus( ItemSelectionListener itemSelectionListener )
	{
		ItemManager itemManager = app.getItemManagerWrapper();

		// Without an item manager or the launch item, nothing is granted and the listener is never
		// called.
		if ( itemManager != null )
		{
			Item launchItem = itemManager.getItem( "mclip.launch" );

			if ( launchItem != null )
			{
				PointManager pointManager = app.getPointManagerWrapper();
				grantReward( pointManager, launchItem, itemSelectionListener );
			}
		}
	}

	public void grantItemBonus( String itemId,
			final ItemSelectionListener itemSelectionListener )
	{
		ItemManager itemManager = app.getItemManagerWrapper();

		if ( itemManager != null )
		{
			Item item = itemManager.getItem( itemId );

			// Only items priced at zero or less are granted: an item with -50 points passes, while
			// one with 20 is skipped without notice.
			if ( item != null && item.getPoints() <= 0 )
			{
				PointManager pointManager = app.getPointManagerWrapper();

				SkuResultHandler handler =
						new SkuResultHandler( this, itemSelectionListener,
								item );

				pointManager.consumeItem( item, handler );
			}
		}
	}

}
