/*
 * Posts ViewSetupRunner to the UI thread to finish the constructor's setup.
 */
package app.ticker;

class ViewInitRunner implements Runnable {
	final TickerView owner;

	ViewInitRunner (TickerView owner) {
		this.owner = owner;
	}

	public void run () {
		this.owner.activity.runOnUiThread(new ViewSetupRunner(this));
	}
}
