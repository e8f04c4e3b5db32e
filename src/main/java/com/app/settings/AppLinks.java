/*
 * Groups the app's link sets: point page URIs built from a UrlBuilder, and share links read from
 * the application.
 */
package com.app.settings;

import com.cyrilix.prompt.UrlBuilder;

public class AppLinks {
	public final PointUris pointLinks; 
	public final ViralLinks viralLinks;

	public AppLinks(BaseApplication baseApp, UrlBuilder urlBuilder) {
		this.pointLinks = new PointUris(urlBuilder);
		this.viralLinks = new ViralLinks(baseApp);
	}
}
