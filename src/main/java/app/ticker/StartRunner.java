/*
 * Posts AdStartRunner to the UI thread on behalf of refreshAds.
 */
package app.ticker;

class StartRunner implements Runnable {
	final TickerView owner;


	StartRunner (TickerView owner) {
		this.owner = owner;
	}

	public void run () {
		this.owner.activity.runOnUiThread(new AdStartRunner(this));

	}
}
