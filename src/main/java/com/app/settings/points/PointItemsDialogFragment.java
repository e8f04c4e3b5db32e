/*
 * Abstract dialog fragment that lists items to spend points on. Subclasses supply the title and
 * the items. createContentView builds an ItemListAdapter, optionally with the current balance, and
 * attaches a click listener over the same list; onCreateDialog sets the title and the cancel
 * behaviour. Both a selection and a cancel reach the delegate obtained from the hosting activity.
 */
package com.app.settings.points;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.cyrilix.prompt.BaseDialogFragment;
import com.cyrilix.prompt.DialogFactory;

import java.util.List;

public abstract class PointItemsDialogFragment
		extends BaseDialogFragment
{

	private BaseAdapter adapter;

	@Override
	protected DialogFactory getDialogFactory()
	{
		return null;
	}

	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState )
	{
		Dialog dialog = super.onCreateDialog( savedInstanceState );

		CharSequence title = getTitle();
		dialog.setTitle( title );

		// A cancelable dialog also closes on an outside tap and reports the cancel; a
		// non-cancelable one gets no cancel listener.
		if ( isUserCancelable() )
		{
			dialog.setCancelable( true );
			dialog.setCanceledOnTouchOutside( true );
			dialog.setOnCancelListener( new PointDialogCancelListener( this ) );
		}
		else
		{
			dialog.setCancelable( false );
		}

		return dialog;
	}

	protected abstract CharSequence getTitle();

	protected boolean isUserCancelable()
	{
		return true;
	}

	@Override
	protected View createContentView( LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState )
	{
		View root = inflater.inflate( getLayoutResId(), container, false );

		List items = getItems();

		// When disabling is on, the balance is read once here and handed to the adapter; it is not
		// read again while the dialog stays open.
		if ( shouldDisableUnaffordables() )
		{
			adapter = new ItemListAdapter( items, getItemLayoutResId(),
					getPointsDelegate().getPoints() );
		}
		else
		{
			adapter = new ItemListAdapter( items, getItemLayoutResId() );
		}

		ListView listView = ( ListView ) root.findViewById( IdResources.listView );
		listView.setAdapter( adapter );
		listView.setOnItemClickListener( new PointItemClickListener( this,
				items ) );

		return root;
	}

	/**
	 * The hosting activity must implement PointItemsDelegateProvider or the cast fails. The
	 * delegate is requested anew on each call.
	 */
	protected PointItemsDelegate getPointsDelegate()
	{
		return ( ( PointItemsDelegateProvider ) getActivity() )
				.getDelegate( this );
	}

	/**
	 * Returns a list of purchasable items to render.
	 *
	 * @return available items
	 */
	protected abstract List getItems();

	protected int getLayoutResId()
	{
		return LayoutIds.point_items_menu;
	}

	protected int getItemLayoutResId()
	{
		return LayoutIds.point_items_menu_cell;
	}

	/**
	 * Determines if items that cannot be purchased should be disabled.
	 *
	 * @return <code>true</code> if unaffordable items should be disabled,
	 * <code>false</code> otherwise.
	 */
	protected boolean shouldDisableUnaffordables()
	{
		// Defaults to true when there are no arguments or no such key; only an explicit false
		// turns it off.
		Bundle args = getArguments();
		return ( args != null )
				? args.getBoolean( "disable_unaffordables", true )
				: true;
	}

}
