package com.app.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.melvinor.ids.IdResources;
import com.app.settings.ads.AdColonyHelper;
import com.app.settings.ticker.AdTicker;
import com.cyrilix.core.ads.AdManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Base activity that handles presenting Fragments, managing ads and
 * tracking page views.
 */
public class BaseActivity extends SherlockFragmentActivity {

	private Tracker tracker;

	private ViewGroup adTickerContainerView;

	private boolean shouldSupportAdTicker() {
		return null != this.adTickerContainerView;
	}

	private boolean shouldUseActivityBaseBanneAd() {
		return this instanceof BannerAdActivity;
	}

	/**
	 * Close the activity, or pop the topmost Fragment off the backstack if available.
	 */
	protected void back() {
		final FragmentManager fragmentManager = this.getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		} else {
			finish();
		}
	}

	protected Tracker getAnalyticsTracker() {
		if (this.tracker == null) {
			this.tracker = ((BaseApplication)this.getApplication()).getStartedGoogleAnalyticsTracker(this);
		}
		return this.tracker;
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onConfigurationChanged(this, newConfig);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onCreate(this, savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		if (shouldSupportAdTicker()) {
			AdManager.getInstance().stopAdTicker(this, this.adTickerContainerView);
			this.adTickerContainerView = null;
		}
		super.onDestroy();
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onDestroy(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onPause(this);
		}
		AdColonyHelper.pause(this);
		if (shouldSupportAdTicker()) {
			AdManager.getInstance().pauseAdTicker(this, this.adTickerContainerView);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onResume(this);
		}
		AdColonyHelper.resume(this);
		if (shouldSupportAdTicker()) {
			AdManager.getInstance().resumeAdTicker(this, this.adTickerContainerView);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onSaveInstanceState(this, outState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onStart(this);
		}
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (shouldUseActivityBaseBanneAd()) {
			AdManager.getInstance().onStop(this);
		}
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Present a Fragment.
	 *
	 * @param containerId
	 *            The View ID where the Fragment will be inserted.
	 * @param fragment
	 *            The Fragment to present.
	 * @param addToBackStack
	 *            Whether to add the Fragment the FragmentManager's back stack so
	 *            that the back button will pop the Fragment rather
	 *            than closing the Activity.
	 */
	protected void presentFragment(final int containerId, final Fragment fragment, final boolean addToBackStack) {
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(containerId, fragment);
		if (addToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	/**
	 * Present a Fragment in the default container view, as
	 * defined in IdResources.fragmentContainer, and add it to the back stack.
	 *
	 * @param fragment
	 *            The Fragment to present.
	 */
	protected void presentFragment(final Fragment fragment) {
		presentFragment(fragment, true);
	}

	/**
	 * Present a Fragment in the default container view, as
	 * defined in IdResources.fragmentContainer
	 *
	 * @param fragment
	 *            The Fragment to present.
	 * @param addToBackStack
	 *            Whether to add the Fragment the FragmentManager's back stack so
	 *            that the back button will pop the Fragment rather
	 *            than closing the Activity.
	 */
	protected void presentFragment(final Fragment fragment, final boolean addToBackStack) {
		presentFragment(IdResources.fragmentContainer, fragment, addToBackStack);
	}

	protected void startAdTicker() {
		this.startAdTicker(AdTicker.getInstance().findContainer(this));
	}

	protected void startAdTicker(final ViewGroup adTickerContainerView) {
		if (null != adTickerContainerView) {
			if (!AdTicker.getInstance().isShown()) {
				adTickerContainerView.setVisibility(View.GONE);
			} else {
				adTickerContainerView.setVisibility(View.VISIBLE);
				this.adTickerContainerView = adTickerContainerView;
				AdManager.getInstance().startAdTicker(this, this.adTickerContainerView);
			}
		}
	}

	public void trackPageView(final String pageName, final boolean create) {
		final Tracker tracker = getAnalyticsTracker();
		if (tracker != null) {
			MapBuilder builder = MapBuilder.createAppView();
			tracker.send(builder.set("&cd", pageName).build());
		}
	}

}
