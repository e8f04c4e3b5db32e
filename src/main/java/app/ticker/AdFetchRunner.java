package app.ticker;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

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
		this.owner.owner.ready = true;    
			if(this.owner.owner.visible == true) {
						
				//ad load start
				final AsyncTask<String,Integer,HashMap> task; 
				task= new AdFetchTask(this.owner.owner.context);
				task.execute(this.sid, this.owner.owner.getSettings().getUserAgentString(), this.uid, this.fq, this.owner.owner.shownIds.toString());
				try {
					HashMap mapAds = task.get();

					if(mapAds.size() > 0) {
						this.owner.owner.showAds(mapAds);
					} else {
						if(this.owner.owner.visible == true) {

							new Timer(false).schedule(new RetryTask(this, this.sid), 10000);
	
							this.owner.owner.refreshTimer = new Timer(false);
			
							this.owner.owner.refreshTimer.schedule(new PlaceholderTask(this), 30000);
						} else {
							this.owner.owner.loadDataWithBaseURL(null, "<html><lang=ja><meta name=viewport width=device-width />"
									+"<style>body{background-color:transparent;margin:0px 0px;height:25px}"
									+"table.tb{background-color:transparent;margin:0px 0px;height:25px}</style>"
									+"<div id=body><table class=tb　height=25px cellpadding=0 cellspacing=0 border=0><tr><td></td></tr></table></div>"
									+"</html>" ,"text/html", "UTF-8", null);
							this.owner.owner.adUrl = new StringBuffer("");
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				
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
