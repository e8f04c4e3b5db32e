/*
 * Timer task fired after the rotation delay of a non-first showing. It posts NextAdRunner with
 * that ad's data to the UI thread.
 */
package app.ticker;

import java.util.HashMap;
import java.util.TimerTask;

class NextAdTask extends TimerTask  {
	final ShowAdUiRunner owner;
	private final HashMap adData;
	
	NextAdTask (ShowAdUiRunner owner, final HashMap adData) {
        this.adData = adData;
		this.owner = owner;

	}
	
    public void run () {
		owner.owner.owner.activity.runOnUiThread(new NextAdRunner(this, adData));
    	
    }
}
