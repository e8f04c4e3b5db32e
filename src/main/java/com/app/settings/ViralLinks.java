/*
 * Holds two share links: a Twitter URI read from the application, and a Facebook sharer URI built
 * here.
 */
package com.app.settings;

import android.net.Uri;

import com.melvinor.ids.StringIds;

// クチコミ関連
public class ViralLinks {
	public final Uri viralTwitterUri;
	public final Uri facebookShareUri;

	@SuppressWarnings("unused")
	private ViralLinks() {
		this(null);
	}
	
	ViralLinks(BaseApplication baseApp) {
		this.viralTwitterUri = baseApp.getViralTwitterUri();
		// appendQueryParameter encodes the facebook_u string as the u parameter, so a value
		// holding & or spaces stays one parameter.
		this.facebookShareUri = Uri.parse("http://www.facebook.com/sharer/sharer.php").buildUpon()
									.appendQueryParameter("u", baseApp.getString(StringIds.facebook_u))
									.build();
		
	}
}
