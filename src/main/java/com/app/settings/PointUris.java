/*
 * Builds the three point-page URIs once from a UrlBuilder. Each path has the form
 * /page/name/@appcode@.
 */
package com.app.settings;

import android.net.Uri;

import com.cyrilix.prompt.UrlBuilder;

// ポイント関連
public class PointUris {
	public final Uri pointUri;
	public final Uri pointVideoAdUri;
	public final Uri pointLaunchUri;
	
	@SuppressWarnings("unused")
	private PointUris() {
		this(null);
	}
	
	PointUris(UrlBuilder uriBuilder) {
		this.pointUri = buildPointUri(uriBuilder, "point");
		this.pointVideoAdUri = buildPointUri(uriBuilder, "point_video_ad");
		this.pointLaunchUri = buildPointUri(uriBuilder, "point_launch");
	}

	private Uri buildPointUri(UrlBuilder uriBuilder, String name) {
		// For the name point_video_ad, the path passed is /page/point_video_ad/@appcode@, with the
		// @appcode@ token passed unchanged.
		return uriBuilder.buildPathUri("/page/" + name + "/@appcode@");
	}
	
}
