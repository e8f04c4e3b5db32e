/*
 * Renders one fetched ad into the view on the UI thread and schedules the next load. It first
 * cancels any pending timer. It then records the ad id in shownIds, saves the ad's fq to
 * preferences, and builds HTML from the color, icon and title fields. Last, it starts a one-shot
 * timer for the ad's rotation seconds. The first showing after adShown is reset uses RotateTask
 * and later showings use NextAdTask; both lead to the same loadAd call.
 */
package app.ticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Timer;

class ShowAdUiRunner implements Runnable {
	final ShowAdRunner owner;
	private final HashMap adData;

	ShowAdUiRunner (ShowAdRunner owner, final HashMap adData) {
        this.adData = adData;
		this.owner = owner;
	}

	/**
	 * HTML-escapes the value's string form. A null value becomes the text "null".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	public void run () {
		
		// Drops a pending placeholder or rotation timer, so only the timer created below stays
		// pending.
		if(owner.owner.refreshTimer != null) {
			owner.owner.refreshTimer.cancel();
			owner.owner.refreshTimer = null;
		}

		
		// Ids are joined with "%7C", and the whole string is sent as aid in the fetch URL. indexOf
		// is a substring match: with shownIds "12%7C", aid "2" is found at index 1 and is not
		// appended.
		if(owner.owner.shownIds.indexOf(adData.get("aid").toString()) < 0) {
			owner.owner.shownIds.append(adData.get("aid").toString() + "%7C");
		}

		// rotation arrives in seconds, so "15" becomes 15000 ms. A non-numeric value throws
		// NumberFormatException.
		int rotation = Integer.parseInt(adData.get("rotation").toString())*1000;
		
		SharedPreferences storedPrefs = owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);					          		
		SharedPreferences.Editor editor = storedPrefs.edit();
		// Every later load that reads the preferences sends this fq back.
		editor.putString("adticker_fq",adData.get("fq").toString());					          		
		editor.commit();
		
		if(owner.owner.adShown == false) {
			owner.owner.adShown = true;
			
			owner.owner.adUrl = new StringBuffer(adData.get("href").toString());
			// The color field is split on "-". Part 0 sets the text color and part 2 the
			// background, so at least three parts are needed: "#000-x-#fff" gives text "#000" and
			// background "#fff".
			String[] colorSet = adData.get("color").toString().split("-",0);
			String formattedSrc ="<html><lang=ja><meta name=viewport  width=device-width />"
					+"<style>body{background-color:%s;margin:0px 0px;font-size:%.3fpx;height:%dpx}</style>"
					+"<div id=body><table height=%dpx cellpadding=0 cellspacing=0 "
					+"border=0 style=\"font-size:%fpx;line-height:1.2;font-family:%s;color:%s\">"
					+"<tr><td width=28px><img src=\"%s\" class=image width=%dpx height=%dpx align=left></td><td valign=center><font color=\"%s\">%s</font></td></tr></table></div></html>";
			// The argument order must follow the placeholders: background, font size, body height,
			// table height, font size, font family, text color, icon src, icon width, icon height,
			// font color, title.
			formattedSrc = String.format(formattedSrc,
	
					htmlText(colorSet[2]),
					owner.owner.fontSize,
					owner.owner.height,
					owner.owner.height,
					owner.owner.fontSize,
					owner.owner.fontFamily,
					htmlText(colorSet[0]),
					htmlText(adData.get("src")),
					owner.owner.iconSize,
					owner.owner.iconSize,
					htmlText(colorSet[0]),
					htmlText(adData.get("title"))
					);
				
			owner.owner.loadDataWithBaseURL(null, formattedSrc, "text/html", "UTF-8", null);

			owner.owner.refreshTimer = new Timer(false);
			
			// The fetch started by RotateTask comes back here with adShown already true, so later
			// cycles take the NextAdTask branch.
			owner.owner.refreshTimer.schedule(new RotateTask(this, adData), rotation);
			
		} else {
			owner.owner.adUrl = new StringBuffer(adData.get("href").toString());
			String[] colorSet = adData.get("color").toString().split("-",0);
			String formattedSrc ="<html><lang=ja><meta name=viewport width=device-width />"
					+"<style>body{background-color:%s;margin:0px 0px;font-size:%.3fpx;height:%dpx}</style>"
					+"<div id=body><table height=%dpx cellpadding=0 cellspacing=0 "
					+"border=0 style=\"font-size:%fpx;line-height:1.2;font-family:%s;color:%s\">"
					+"<tr><td width=28px><img src=\"%s\" class=image width=%dpx height=%dpx align=left></td><td valign=center><font color=\"%s\">%s</font></td></tr></table></div></html>";
			formattedSrc = String.format(formattedSrc,
	
					htmlText(colorSet[2]),
					owner.owner.fontSize,
					owner.owner.height,
					owner.owner.height,
					owner.owner.fontSize,
					owner.owner.fontFamily, 
					htmlText(colorSet[0]),
					htmlText(adData.get("src")),
					owner.owner.iconSize,
					owner.owner.iconSize,
					htmlText(colorSet[0]),
					htmlText(adData.get("title"))
					);
				
			owner.owner.loadDataWithBaseURL(null, formattedSrc, "text/html", "UTF-8", null);

			
			owner.owner.refreshTimer = new Timer(false);
			
			owner.owner.refreshTimer.schedule(new NextAdTask(this, adData), rotation);
		}
	}
}
