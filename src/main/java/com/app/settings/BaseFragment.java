/*
 * Base for the app's fragments: it wires the banner ad into a container found in the fragment's
 * layout, and sends a screen-view hit to Google Analytics on each start. Subclasses name their
 * screen by overriding getTrackerScreenName; the default null sends nothing. The banner is
 * attached in onActivityCreated and again in onStart, and detached in onDestroyView, all through
 * the shared AdManager instance.
 */
package com.app.settings;

import java.util.Map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.cyrilix.core.ads.AdManager;
import com.melvinor.ids.IdResources;

public class BaseFragment extends SherlockFragment {
	/**
	 * Returns null here, so sendTrackingLog sends nothing unless a subclass supplies a name.
	 */
	protected String getTrackerScreenName() {
		return null;
	}
	
	protected void sendTrackingLog(String screenName) {
		if (!TextUtils.isEmpty(screenName)) {
			Map<String, String> map = MapBuilder.createAppView()
					.set("&cd", screenName)
					.build();
			EasyTracker.getInstance(this.getActivity()).send(map);
		}
	}
	
	/**
	 * Set only when the layout holds a ViewGroup with the ad container id. Otherwise it stays
	 * null, and that null is what attachBanner and detachBanner receive.
	 */
	private ViewGroup bannerAdContainerView;
	private ViewGroup getBannerAdContainerView() { return this.bannerAdContainerView; }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View view = this.getView().findViewById(IdResources.adViewContainer);
		if (view != null && view instanceof ViewGroup) {
			this.bannerAdContainerView = (ViewGroup)view;
		}
		
		AdManager.getInstance().attachBanner(this.getActivity(), this.getBannerAdContainerView());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		AdManager.getInstance().detachBanner(this.getActivity(), this.getBannerAdContainerView());
	}

	@Override
	public void onStart() {
		super.onStart();
		
		AdManager.getInstance().attachBanner(this.getActivity(), this.getBannerAdContainerView());
		
		// 解析
		sendTrackingLog(getTrackerScreenName());
	}
	
}
