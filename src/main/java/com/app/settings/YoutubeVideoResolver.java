/*
 * Turns a video URI into a VideoTask that resolves the playable media URL. fetchVideoUrl first
 * parses a video id from the URI. With no id, it calls the callback with nulls at once and returns
 * null. Otherwise it returns an unstarted task that the caller must start. ResolveVideoTask
 * reaches the shared YouTubeResolver through the package-visible field.
 */
package com.app.settings;

import android.net.Uri;
import android.os.AsyncTask;

import com.b.a.videoresolve.ResolveOptions;
import com.b.a.videoresolve.YouTubeResolver;

public class YoutubeVideoResolver {
	public static YoutubeVideoResolver getInstance() {
		return instance;
	}

	private static YoutubeVideoResolver instance = new YoutubeVideoResolver();

	private static Uri youtubeFeedUri = Uri
			.parse("http://gdata.youtube.com/feeds/api/videos?v=2&alt=jsonc");
	
	YouTubeResolver youtubeClient = new YouTubeResolver();

	private VideoTask createVideoTask(Uri uri, VideoResolveCallback callback) {
		// The preferred formats go in as one comma-separated string, in the order given.
		ResolveOptions request = (new RequestParamsBuilder()).putParam("youtube_pref_fmts", "18,36,17,22")
																	.buildFor(youtubeClient);
		final AsyncTask task = new ResolveVideoTask(this, uri, request, callback);
		
		return new AsyncVideoTask(this, task);
	}
	
	public VideoTask fetchVideoUrl(Uri uri, VideoResolveCallback callback) {
		final VideoTask ret;
		
		final String videoId = this.youtubeClient.parseVideoId(uri);
		// Callers must handle a null return; in that case the callback has already run
		// synchronously, before this method returns.
		if (videoId == null) {
			ret = null;
			callback.onVideoResolved(null, null);
		} else {
			ret = createVideoTask(uri, callback);
		}
		return ret;
	}
}
