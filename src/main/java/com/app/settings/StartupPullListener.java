package com.app.settings;

import com.app.settings.points.Item;
import com.app.settings.points.ItemSelectionListener;
import com.app.settings.points.PointRewardDialogs;

/**
 * Runs when an item is chosen from the launch-bonus dialog and asks the same helper for the launch
 * bonus again, this time passing the owner's activity.
 */
class StartupPullListener implements ItemSelectionListener {
	final StartupHelper owner;
	final PointRewardDialogs pullHelper;
	
	StartupPullListener(StartupHelper owner, PointRewardDialogs pullHelper) {
		this.owner = owner;
		this.pullHelper = pullHelper;
	}
	
	@Override
	public void onItemSelected(Item item) {
		this.pullHelper.showLaunchBonusDialog(owner.activity);
	}
}
