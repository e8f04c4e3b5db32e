/*
 * Builds the share-for-bonus dialog with one button per ShareService and keeps each button in step
 * with item ownership. Each button's ShareButtonHolder is stored in itemViews. A click runs
 * ShareButtonClickListener, then ShareDialogCallback, then dispatchDialog, which hands the dialog
 * and a ShareCallbackImpl to the caller's ShareDialogHandler. When that handler reports a share,
 * shareAndReward grants the bonus item, and ShareSuccessCallback refreshes the button and runs the
 * completion action.
 */
package com.app.settings.points;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvinor.ids.DrawableResources;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.app.settings.AppLinks;
import com.app.settings.BaseApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A dialog builder class that builds a dialog offering items as bonus for
 * sharing on online social networks. This class also performs the
 * tracking of the buttons to check if the bonus items for online share services
 * have already been consumed.
 */
public class ShareBonusDialogBuilder
{

	private Activity activity;

	/**
	 * Maps each ShareService to its holder. Binding a service again replaces its entry, so
	 * refreshAll covers only the latest buttons.
	 */
	private Map itemViews = new HashMap();

	private ShareBonusDialogBuilder()
	{

	}

	public ShareBonusDialogBuilder( Activity activity )
	{
		this.activity = activity;
	}

	private Activity getActivity()
	{
		return activity;
	}

	void dispatchDialog( Dialog dialog, ShareButtonHolder shareHolder,
			ShareDialogHandler handler )
	{
		handler.handle( dialog, new ShareCallbackImpl( this, shareHolder ) );
	}

	/**
	 * The container view must hold the imageButton and textView ids. itemId is stored in
	 * accountName and later used as the bonus item id.
	 */
	private void bindShareButton( ShareClickCallback clickCallback,
			View root, ShareService service,
			Uri uri, int containerViewId,
			String itemId, int iconResId, int nameResId )
	{
		View shareView = root.findViewById( containerViewId );
		ShareButtonHolder shareHolder = new ShareButtonHolder();
		shareHolder.service = service;
		shareHolder.button = ( ImageButton ) shareView.findViewById
				( IdResources.imageButton );
		shareHolder.label = ( TextView ) shareView.findViewById
				( IdResources.textView );
		shareHolder.accountName = itemId;
		shareHolder.textResId = nameResId;
		shareHolder.uri = uri;

		shareHolder.button.setImageResource( iconResId );
		shareHolder.button
				.setOnClickListener( new ShareButtonClickListener
						( this, clickCallback, shareHolder ) );

		itemViews.put( service, shareHolder );
	}

	void refreshButton( ShareButtonHolder shareHolder )
	{
		// An owned bonus gets a disabled button and the consumed label. Otherwise the label shows
		// the negated item points, so an item worth -30 points reads 30 in the service's format
		// string.
		if ( getPointManager().hasItem( shareHolder.accountName ) )
		{
			shareHolder.button.setEnabled( false );
			shareHolder.label.setText
					( StringIds.pts_share_service_consumed );
		}
		else
		{
			shareHolder.button.setEnabled( true );
			Item shareItem = getItemManager().
					getItem( shareHolder.accountName );
			int price = -shareItem.getPoints(); // negated points
			String priceText = getActivity()
					.getString( shareHolder.textResId, price );
			shareHolder.label.setText( priceText );
		}
	}

	void shareAndReward( boolean shared, ShareButtonHolder shareHolder,
			Runnable onDone )
	{
		// A share that is not reported as done grants nothing, and onDone then does not run.
		if ( shared )
		{
			PointRewardDialogs rewardDialogs =
					new PointRewardDialogs( getApp() );
			rewardDialogs
					.grantItemBonus( shareHolder.accountName,
							new ShareSuccessCallback( this, shareHolder,
									onDone ) );
		}
	}

	private BaseApplication getApp()
	{
		return ( BaseApplication ) getActivity().getApplication();
	}

	private PointManager getPointManager()
	{
		return getApp().getPointManagerWrapper();
	}

	private ItemManager getItemManager()
	{
		return getApp().getItemManagerWrapper();
	}

	void refreshAll()
	{
		for ( ShareButtonHolder shareHolder :
				( Collection<ShareButtonHolder> ) itemViews.values() )
		{
			refreshButton( shareHolder );
		}
	}

	public Dialog createDialog( ShareDialogHandler shareDialogHandler )
	{
		View root = getActivity().getLayoutInflater()
				.inflate( LayoutIds.dialog_charge_by_sharing, null );

		// Created before the dialog so the click callback can hold it; the dialog is stored below
		// and read at click time.
		final DialogHolder dialogHolder = new DialogHolder();

		// Without a handler, the buttons get a null click callback.
		ShareClickCallback clickCallback =
				( shareDialogHandler != null )
						? new ShareDialogCallback( this, dialogHolder,
						shareDialogHandler )
						: null;

		AppLinks uriCollection = getApp().getUriCollection();

		// These item ids must match the item manager's bonus items, which grantItemBonus grants
		// only when they are priced at zero or less.
		bindShareButton( clickCallback, root, ShareService.Twitter,
				uriCollection.viralLinks.viralTwitterUri, IdResources.twitter,
				"gen.bonus.twitter", DrawableResources.twitter,
				StringIds.pts_share_service_pts_twitter );
		bindShareButton( clickCallback, root, ShareService.Facebook,
				uriCollection.viralLinks.facebookShareUri, IdResources.facebook,
				"gen.bonus.facebook", DrawableResources.facebook,
				StringIds.pts_share_service_pts_facebook );

		// Sets the enabled states and labels before the dialog is shown.
		refreshAll();

		AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );
		dialogHolder.dialog = builder.setView( root ).setCancelable( true )
				.create();

		return dialogHolder.dialog;
	}

}
