/*
 * Ignores which item was chosen and always shows the launch-bonus dialog, passing the owner's
 * activity to the reward dialogs it was built with.
 */
package com.app.settings;

import com.app.settings.points.Item;
import com.app.settings.points.ItemSelectionListener;
import com.app.settings.points.PointRewardDialogs;

/**
 * Runs when an item is chosen from the launch-bonus grant and has the same helper show the
 * launch-bonus dialog on the owner's activity.
 */
class LaunchBonusListener implements ItemSelectionListener {
	final StartupHelper owner;
	final PointRewardDialogs rewardDialogs;
	
	LaunchBonusListener(StartupHelper owner, PointRewardDialogs rewardDialogs) {
		this.owner = owner;
		this.rewardDialogs = rewardDialogs;
	}
	
	@Override
	public void onItemSelected(Item item) {
		// The item argument is not read, and owner.activity is looked up on each call rather than
		// when the listener is built.
		this.rewardDialogs.showLaunchBonusDialog(owner.activity);
	}
}
