/*
 * Adapts an AsyncTask to the VideoTask interface so YoutubeVideoResolver can hand callers a
 * startable job; start executes the wrapped task with no parameters.
 */
package com.app.settings;

import android.os.AsyncTask;

class AsyncVideoTask implements VideoTask {
	final YoutubeVideoResolver owner;
	final AsyncTask task;
	
	AsyncVideoTask(YoutubeVideoResolver owner, AsyncTask task) {
		super();
		
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void cancel() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start() {
		// An AsyncTask can be executed only once, so a second start on the same object throws
		// IllegalStateException.
		this.task.execute();		
	}

	@Override
	public boolean isRunning() {
		return false;
	}
}
