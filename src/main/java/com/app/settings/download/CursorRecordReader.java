/*
 * Reads typed values by column name from whichever row the wrapped cursor is on. loadRecent moves
 * the cursor and closes it; this reader only reads.
 */
package com.app.settings.download;

import android.database.Cursor;

/**
 * A record reader backed by a cursor obtained from database query.
 */
/*package*/ class CursorRecordReader
		implements TypedPreferenceReader
{

	private Cursor cursor;

	private CursorRecordReader()
	{
		this( null );
	}

	/*package*/ CursorRecordReader( Cursor cursor )
	{
		this.cursor = cursor;
	}

	@Override
	public Double getDouble( String name )
	{
		// getColumnIndex gives -1 for an unknown name, so each getter returns null for a missing
		// column instead of throwing.
		int index = cursor.getColumnIndex( name );
		return ( index < 0 ) ? null : cursor.getDouble( index );
	}

	@Override
	public Integer getInteger( String name )
	{
		int index = cursor.getColumnIndex( name );
		return ( index < 0 ) ? null : cursor.getInt( index );
	}

	@Override
	public Long getLong( String name )
	{
		int index = cursor.getColumnIndex( name );
		return ( index < 0 ) ? null : cursor.getLong( index );
	}

	@Override
	public String getString( String name )
	{
		int index = cursor.getColumnIndex( name );
		return ( index < 0 ) ? null : cursor.getString( index );
	}

}
