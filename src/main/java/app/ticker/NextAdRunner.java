/*
 * UI-thread step that requests the next ad after a repeat rotation, passing the shown ad's fq so
 * it goes back in the fetch cookie.
 */
package app.ticker;

import java.util.HashMap;

class NextAdRunner implements Runnable {
	final NextAdTask owner;
	private final HashMap adData;

	NextAdRunner (NextAdTask owner, final HashMap adData) {
        this.adData = adData;
		this.owner = owner;

	}

	public void run () {
		owner.owner.owner.owner.loadAd(owner.owner.owner.owner.sid,owner.owner.owner.owner.uid,adData.get("fq").toString());
	
	}
}
