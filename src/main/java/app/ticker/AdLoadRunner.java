/*
 * Moves from a worker thread onto the UI thread, passing its sid, uid and fq to an AdFetchRunner
 * that starts the fetch.
 */
package app.ticker;

class AdLoadRunner implements Runnable {
	final TickerView owner;
	private final String sid;
	private final String uid;
	private final String fq;
	
	AdLoadRunner (TickerView owner, String sid, String uid, String fq) {
        this.sid = sid;
        this.uid = uid;
        this.fq = fq;
		this.owner = owner;
	}

	public void run () {	
		this.owner.activity.runOnUiThread(new AdFetchRunner(this,sid,this.uid,this.fq));
	}
}
