/*
 * WebView that shows a one-line ad and opens the current ad link on tap. Each public call starts a
 * short thread that posts a Runnable back to the UI thread, so the view and its fields are changed
 * there. The helper runners share state through package fields: sid, uid, adUrl, shownIds,
 * refreshTimer, adShown, ready and visible. Fetches run only while visible is true, which
 * setVisible controls.
 */
package app.ticker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Timer;

public class TickerView extends WebView {

	String sid;
	String uid;
	Activity activity;
	Context context;
	StringBuffer adUrl;
	BroadcastReceiver connectivityReceiver;
	Boolean adShown = false;
	Boolean ready = false;
	Handler handler = new Handler();
	/**
	 * Holds the single pending rotation or placeholder timer. Each new schedule replaces it, and
	 * pause, hide and release cancel it.
	 */
	Timer refreshTimer = null;
	/**
	 * Ids of ads already shown, joined with "%7C". It is created by ViewSetupRunner after the
	 * constructor returns.
	 */
	StringBuffer shownIds;
	boolean visible = false;
	int height = 25;
	float fontSize = 11f;
	int iconSize = 25;
	String fontFamily = "ヒラギノ角ゴ Pro W3,Hiragino Kaku Gothic Pro,Verdana,Helvetica";

	public TickerView(Activity activity) {
		super(activity);
		Log.d("AdTickerView","ver1.5.0");
		// getContext() returns the activity passed to super, so this cast holds.
		this.activity = (Activity) getContext();
		// Setup finishes later on the UI thread, after the constructor returns.
		new Thread(new ViewInitRunner(this)).start();
	}

	final void loadAd(String sid, String uid, String fq){
		new Thread(new AdLoadRunner(this, sid, uid, fq)).start();
		this.setWebViewClient(new TickerWebViewClient(this));

	}
	
	void showAds(final HashMap mapAds) {
		new Thread(new ShowAdsRunner(this, mapAds)).start();
	}
	void setVisible (boolean isVisible) {
		// Only an actual change of visibility does anything. Repeating the current value is
		// ignored.
		if(isVisible != visible) {
			visible = isVisible;
		
			if(visible == true) {
				// Reloads only if a fetch has already started and no timer is pending. It resets
				// adShown so the next ad shown schedules RotateTask.
				if(ready == true && refreshTimer == null) {
					adShown= false;
					SharedPreferences prefs = this.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
					this.loadAd(sid,uid,prefs.getString("adticker_fq", ""));
				}
			} else {
				if(refreshTimer != null) {
					refreshTimer.cancel();
					refreshTimer = null;
				}
				// If the view is hidden before any fetch has run, it shows the blank transparent
				// strip.
				if(ready == false) {
					this.loadDataWithBaseURL(null, "<html><lang=ja><meta name=viewport width=device-width />"
							+"<style>body{background-color:transparent;margin:0px 0px;height:25px}"
							+"table.tb{background-color:transparent;margin:0px 0px;height:25px}</style>"
							+"<div id=body><table class=tb　height=25px cellpadding=0 cellspacing=0 border=0><tr><td></td></tr></table></div>"
							+"</html>" ,"text/html", "UTF-8", null);
					adUrl = new StringBuffer("http://banner.example");	
				}
			}
		}
	}
	
    final void showAd(HashMap mapAd) {
    	new Thread(new ShowAdRunner(this, mapAd)).start();
    	
    }	
    
    public void refreshAds() {
    	new Thread(new StartRunner(this)).start();
    }
    
    public void setSid(String sid) {
    	new Thread(new SidRunner(this, sid)).start();
    }
	
	public void release() {
		Log.d("AdTickerView", "end");
		if(this.refreshTimer != null) {
			this.refreshTimer.cancel();
			this.refreshTimer = null;
		}
		this.stopLoading();
		this.setWebChromeClient(null);
		this.setWebViewClient(null);
		this.context = null;
	}
	public void onRestart() {
		if(adShown) {
			Log.d("AdTickerView", "onRestart");
			new Thread(new ReceiverRunner(this)).start();
		}
	}
	
	@Override
    protected int computeHorizontalScrollRange () {
        return 0;
    }
	
    @Override
    public void onPause() {
    	Log.d("AdTickerView", "onPause");
    	new Thread(new PauseRunner(this)).start();
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_UP){																			
			// A release with more than one batched history point is treated as a drag and opens
			// nothing. Otherwise a visible view opens adUrl with ACTION_VIEW. Every touch event is
			// consumed.
			if (((ev.getHistorySize() > 1))) {

				
			} else {
				if(this.visible){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adUrl.toString()));
					this.activity.startActivity(intent);
				}
			}


		} 
		return true;
	}
	

}
