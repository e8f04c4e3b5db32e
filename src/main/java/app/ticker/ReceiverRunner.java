/*
 * Posts ReceiverRegisterRunner to the UI thread, where the receiver registration and the ad load
 * happen.
 */
package app.ticker;

class ReceiverRunner implements Runnable {
	final TickerView owner;

	ReceiverRunner (TickerView owner) {
		this.owner = owner;
	}

	public void run () {
		this.owner.activity.runOnUiThread(new ReceiverRegisterRunner(this));
	}
}
