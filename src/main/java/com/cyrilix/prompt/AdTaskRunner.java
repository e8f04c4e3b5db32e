/*
 * Wraps an AdTask so it can be posted as a Runnable; run just calls execute.
 */
package com.cyrilix.prompt;

import com.b.a.transition.AdTask;

class AdTaskRunner implements Runnable {
	final AppRatingPrompt owner;
	final AdTask task;
	AdTaskRunner(AppRatingPrompt owner, AdTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		task.execute();
	}
}
