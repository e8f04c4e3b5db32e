/*
 * Posts StopRunner to the UI thread, so the onPause teardown runs there.
 */
package app.ticker;

class PauseRunner implements Runnable {
	final TickerView owner;

	PauseRunner (TickerView owner) {
		this.owner = owner;
	}

	public void run () {
		this.owner.activity.runOnUiThread(new StopRunner(this));
	}
}
