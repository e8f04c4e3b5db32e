/*
 * Persists download records in the SQLite history table and keeps the table bounded. A single
 * capacity serves as the window of newest rows by created_at for both loadRecent and trimHistory,
 * so reads and trims always agree on which rows are kept.
 */
package com.app.settings.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadHistoryStore
{

	public static String logTag = DownloadHistoryStore.class.getSimpleName();

	private SQLiteDatabase database;

	private HistoryTrimListener listener;
	private int capacity = 50;

	private DownloadHistoryStore()
	{
		this( null );
	}

	private DownloadHistoryStore( SQLiteDatabase database )
	{
		this.database = database;
	}

	/**
	 * getWritableDatabase runs the helper's onCreate or onUpgrade first when the schema is missing
	 * or older.
	 */
	public static DownloadHistoryStore open( Context context )
	{
		SQLiteDatabase database =
				new HistoryDatabaseHelper( context ).getWritableDatabase();
		return new DownloadHistoryStore( database );
	}

	/**
	 * Drops the id from the values so the key is not rewritten. A count other than 1, such as 0
	 * after the row was deleted, is only logged.
	 */
	private void updateRow( long id, Download download )
	{
		ContentValues contentValues = download.toContentValues();
		contentValues.remove( "id" );
		String[] selectionArgs = { String.valueOf( id ) };
		int affectedRows =
				database.update( "history", contentValues,
						"id = ?", selectionArgs );
		if ( affectedRows != 1 )
		{
			Log.w( logTag, "unexpected number of rows affected: " +
					affectedRows );
		}
	}

	/**
	 * insert returns -1 on failure; the download then keeps a null id, so a later save tries to
	 * insert again.
	 */
	private void insertRow( Download download )
	{
		ContentValues contentValues = download.toContentValues();
		long rowId = database.insert( "history", null,
				contentValues );
		if ( rowId != -1 )
		{
			download.setId( rowId );
		}
	}

	public int getCapacity()
	{
		return capacity;
	}

	/**
	 * Clamps to 10..1000: 5 becomes 10, 2000 becomes 1000, 200 stays 200.
	 */
	public DownloadHistoryStore setCapacity( int capacity )
	{
		this.capacity = Math.min( 1000, Math.max( 10, capacity ) );
		Log.d( logTag, "set capacity to " + getCapacity() );
		return this;
	}

	public DownloadHistoryStore setListener( HistoryTrimListener listener )
	{
		this.listener = listener;
		return this;
	}

	public void save( Download download )
	{
		Long id = download.getId();
		if ( id == null )
		{
			insertRow( download );
		}
		else
		{
			updateRow( id, download );
		}
	}

	public List loadRecent()
	{
		// return list in order of creation (oldest first)
		String orderBy = "created_at DESC";
		// Example: capacity 10 and 15 rows select the 10 newest; reversing puts the oldest of
		// those first. Rows that fromRecord maps to null are skipped, so the list can be shorter
		// than the capacity.
		String limit = "" + getCapacity();

		// get specified number of most recent entries
		Cursor cursor = database.query( false, "history", null,
				null, null, null, null, orderBy, limit );

		ArrayList list = new ArrayList();
		while ( cursor.moveToNext() )
		{
			Download download = Download.fromRecord( new
					CursorRecordReader( cursor ) );
			if ( download != null )
			{
				list.add( download );
			}
		}
		cursor.close();

		// reversed the list to get ascending order
		Collections.reverse( list );

		return list;
	}

	/**
	 * True only if exactly one row was removed; a download without an id yields false without any
	 * query.
	 */
	public boolean deleteEntry( Download download )
	{
		Long id = download.getId();
		if ( id != null )
		{
			String whereClause = "id = ?";
			String[] whereArgs = { String.valueOf( id ) };
			int affectedRows = database.delete( "history",
					whereClause, whereArgs );
			return affectedRows == 1;
		}
		return false;
	}

	/**
	 * Example: 60 rows with capacity 50 delete the 10 oldest by created_at and report 10. The
	 * listener hears only of deletions above zero, and only when one is set.
	 */
	public void trimHistory()
	{
		String where = "id NOT IN (" +
				"SELECT id" +
				" FROM history" +
				" ORDER BY created_at DESC" +
				" LIMIT " + getCapacity() +
				")";
		int affectedRows = database.delete( "history", where,
				null );
		Log.d( logTag, "deleted " + affectedRows + " records" );

		if ( affectedRows > 0 && listener != null )
		{
			listener.onTrimmed( this, affectedRows );
		}
	}

}
