/*
 * Posts UidRunner to the UI thread, where the sid and uid fields are set.
 */
package app.ticker;

class SidRunner implements Runnable {
	final TickerView owner;
	private final String sid;

	SidRunner (TickerView owner, String sid) {
        this.sid = sid;
		this.owner = owner;
	}

	public void run () {
		this.owner.activity.runOnUiThread(new UidRunner(this,this.sid));
	}
}
