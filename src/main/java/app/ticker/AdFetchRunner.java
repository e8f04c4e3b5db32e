/*
 * Runs on the UI thread to start one ad fetch for the view two owners up, or to blank the view
 * when it is not visible. It marks the view ready first, so that TickerView.setVisible can trigger
 * a reload later. When the view is visible, it launches an AdFetchTask. The task's callback hands
 * a non-empty map to showAds. On an empty map it schedules a retry after 10 seconds and a
 * placeholder after 30 seconds.
 */
package app.ticker;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Timer;

class AdFetchRunner implements Runnable {
	final AdLoadRunner owner;
	private final String sid;
	private final String uid;
	private final String fq;
	
	AdFetchRunner (AdLoadRunner owner, String sid, String uid, String fq) {
        this.sid = sid;
        this.uid = uid;
        this.fq = fq;
		this.owner = owner;
	}

	public void run () {	
		// This is set before the visibility check, so a hidden view also counts as ready and a
		// later setVisible(true) will load.
		this.owner.owner.ready = true;    
			if(this.owner.owner.visible == true) {
						
				//ad load start
				// The result arrives on the UI thread once the fetch is done, so nothing here waits
				// for it.
				final AsyncTask<String,Integer,HashMap> task; 
				task= new AdFetchTask(this.owner.owner.context) {
					@Override
					protected void onPostExecute(Object result) {
					HashMap mapAds = (HashMap) result;

					if(mapAds.size() > 0) {
						AdFetchRunner.this.owner.owner.showAds(mapAds);
					} else {
						if(AdFetchRunner.this.owner.owner.visible == true) {

							// The retry and the placeholder use separate timers. Only the
							// placeholder's timer is kept in refreshTimer, so cancelling
							// refreshTimer leaves the retry scheduled.
							new Timer(false).schedule(new RetryTask(AdFetchRunner.this, AdFetchRunner.this.sid), 10000);
	
							AdFetchRunner.this.owner.owner.refreshTimer = new Timer(false);
			
							AdFetchRunner.this.owner.owner.refreshTimer.schedule(new PlaceholderTask(AdFetchRunner.this), 30000);
						} else {
							AdFetchRunner.this.owner.owner.loadDataWithBaseURL(null, "<html><lang=ja><meta name=viewport width=device-width />"
									+"<style>body{background-color:transparent;margin:0px 0px;height:25px}"
									+"table.tb{background-color:transparent;margin:0px 0px;height:25px}</style>"
									+"<div id=body><table class=tb　height=25px cellpadding=0 cellspacing=0 border=0><tr><td></td></tr></table></div>"
									+"</html>" ,"text/html", "UTF-8", null);
							// Clears the link that a tap on the view opens.
							AdFetchRunner.this.owner.owner.adUrl = new StringBuffer("");
						}
					}
					}
				};
				// The argument order must match fetchAds: sid, user agent, uid, fq, then the
				// shown-ids string as index 4.
				task.execute(this.sid, this.owner.owner.getSettings().getUserAgentString(), this.uid, this.fq, this.owner.owner.shownIds.toString());
				
			} else {
				this.owner.owner.loadDataWithBaseURL(null, "<html><lang=ja><meta name=viewport width=device-width />"
						+"<style>body{background-color:transparent;margin:0px 0px;height:25px}"
						+"table.tb{background-color:transparent;margin:0px 0px;height:25px}</style>"
						+"<div id=body><table class=tb　height=25px cellpadding=0 cellspacing=0 border=0><tr><td></td></tr></table></div>"
						+"</html>" ,"text/html", "UTF-8", null);
				this.owner.owner.adUrl = new StringBuffer("");
			}
	}
}
