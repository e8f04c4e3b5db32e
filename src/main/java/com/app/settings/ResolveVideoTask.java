/*
 * Resolves a video URI into a playable media URI off the UI thread, then reports it to a
 * VideoResolveCallback on the UI thread. doInBackground asks the owner's YouTubeResolver, using
 * the prepared options. onPostExecute hands back the URI string with type video/mp4, or two nulls
 * when the result holds no URI.
 */
package com.app.settings;

import android.net.Uri;
import android.os.AsyncTask;

import com.b.a.videoresolve.MediaResult;
import com.b.a.videoresolve.ResolveOptions;

class ResolveVideoTask extends AsyncTask<Void, Void, MediaResult> {
	final YoutubeVideoResolver owner; 
	final Uri videoUri;
	final ResolveOptions request;
	final VideoResolveCallback callback;
	
	ResolveVideoTask(YoutubeVideoResolver owner, Uri videoUri,
						ResolveOptions request,
						VideoResolveCallback callback) {
		super();
		this.owner = owner;
		this.videoUri = videoUri;
		this.request = request;
		this.callback = callback;
	}

	/**
	 * Runs on the background thread; the Void parameters are not used.
	 */
	protected MediaResult resolveVideo(Void... values) {
		return this.owner.youtubeClient.resolveLegacy(videoUri, request);
	}
	
	/**
	 * Skipped entirely when the task was cancelled, so the callback is then not called at all.
	 */
	protected void deliverResult(MediaResult result) {
		if (!this.isCancelled()) {
			final Uri mediaUri = result.getUri();
			if (mediaUri == null) {
				this.callback.onVideoResolved(null, null);
			} else {
				// The MIME type is fixed here, not read from the result.
				this.callback.onVideoResolved(mediaUri.toString(), "video/mp4");
			}
		}
	}

	@Override
	protected MediaResult doInBackground(Void... params) {
		return resolveVideo(params);
	}

	@Override
	protected void onPostExecute(MediaResult result) {
		deliverResult(result);
	}
}
