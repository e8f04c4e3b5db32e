/*
 * State of a share bonus as reported to ShareStatusCallback.
 */
package com.app.settings.points;

public interface ShareStatus
{

	boolean isShared();

	String getServiceName();

	boolean isConsumed();

	boolean isPending();

}
