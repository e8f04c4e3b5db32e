/*
 * UI-thread teardown for onPause. It cancels the pending refresh timer, stops page loading and
 * unregisters the connectivity receiver.
 */
package app.ticker;

class StopRunner implements Runnable {
	final PauseRunner owner;


	StopRunner (PauseRunner owner) {
		this.owner = owner;
	}

	public void run () {
		if(this.owner.owner.refreshTimer != null) {
			this.owner.owner.refreshTimer.cancel();
			this.owner.owner.refreshTimer = null;
		}
		this.owner.owner.stopLoading();
		try {   
			this.owner.owner.activity.unregisterReceiver(this.owner.owner.connectivityReceiver);
		} catch (IllegalArgumentException e) {          
			// Unregistering a receiver that is not registered throws IllegalArgumentException.
			// Only that case is ignored; any other such exception is rethrown.
			if (!e.getMessage().contains("Receiver not registered")) {                
				throw e;           
			}     
		}
	}
}
