/*
 * Timer task scheduled 30 seconds after a fetch returned no ad. It replaces the view's content
 * with a fixed text line on a white background and points the tap link at a fixed URL. Because it
 * sits in refreshTimer, showing a real ad first cancels it.
 */
package app.ticker;

import java.util.TimerTask;

class PlaceholderTask extends TimerTask  {
	final AdFetchRunner owner;
	
	PlaceholderTask (AdFetchRunner owner) {
		this.owner = owner;

	}
	
    public void run () {
		// The timer thread must not touch the view; the placeholder is shown on the UI thread.
		this.owner.owner.owner.activity.runOnUiThread(new Runnable() {
			public void run () {
        // The arguments fill, in order: font size, height twice (body and table), font size again,
        // and font family. Both %.3f and %f take the float fontSize.
        String formattedSrc = String.format(
		"<html><lang=ja><meta name=viewport width=device-width />"
		+"<style>body{background-color:#ffffff;margin:0px 0px;font-size:%.3fpx;height:%dpx}</style>"
		+"<div id=body><table height=%dpx cellpadding=0 cellspacing=0 "
		+"border=0 style=font-size:%fpx;line-height:1.2;font-family:%s;color:#0000CC>"
		+"<tr><td valign=center><font color=#0000CC>大　人　気　ゲ　ー　ム</font></td></tr></table></div></html>",
		owner.owner.owner.fontSize,
		owner.owner.owner.height,
		owner.owner.owner.height,
		owner.owner.owner.fontSize,
		owner.owner.owner.fontFamily
        );
    	owner.owner.owner.loadDataWithBaseURL(null, formattedSrc, "text/html", "UTF-8", null);
    	owner.owner.owner.adUrl = new StringBuffer("http://ad.applipromotion.com/v2h/wall?os=android&ak=YOUR_APP_KEY");
			}
		});
    }
}
