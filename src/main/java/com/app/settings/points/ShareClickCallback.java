/*
 * Called with the holder of the tapped share button.
 */
package com.app.settings.points;

interface ShareClickCallback
{

	void onShareClicked( ShareButtonHolder shareHolder );

}
