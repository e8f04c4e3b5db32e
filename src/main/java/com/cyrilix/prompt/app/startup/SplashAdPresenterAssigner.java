package com.cyrilix.prompt.app.startup;

import com.b.a.a.e.splash.SplashPresenter;

/**
 * Connects a presenter and the activity's scheduler in both directions.
 */
public class SplashAdPresenterAssigner {
	final BaseSplashActivity activity;

	public SplashAdPresenterAssigner(BaseSplashActivity activity) {
		super();
		this.activity = activity;
	}

	private BaseSplashActivity getActivity() {
		return activity;
	}

	public void assignPresenter(SplashPresenter presenter) {
		// Needs the scheduler already started, otherwise the getter returns null. The scheduler
		// hands itself to the presenter.
		activity.getSplashActivityScheduler().attachPresenter(presenter);
	}
}
