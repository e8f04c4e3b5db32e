package com.app.settings.points;

/**
 * Reports an operation's result.
 */
public interface ResultCallback
{

	/**
	 * Called when a result is available.
	 *
	 * @param successful <code>true</code> if successful, <code>false</code>
	 * otherwise
	 * @param statusCode status code of the result
	 */
	void onResult( boolean successful, int statusCode );

}
