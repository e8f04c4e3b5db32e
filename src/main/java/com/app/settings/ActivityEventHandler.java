/*
 * Implements ActivityAction with an onAction that ignores every activity and type id.
 */
package com.app.settings;

import android.app.Activity;

public class ActivityEventHandler implements ActivityAction {

	@Override
	public void onAction(Activity activity, int typeId){
	}
}
