/*
 * Receives the ShareStatus that a PointManager operation reports.
 */
package com.app.settings.points;

public interface ShareStatusCallback
{

	void onStatus( ShareStatus status );

}
