/*
 * Builds the top screen: a search box with video or web mode, menu icons and title-bar buttons,
 * wired to small listener classes that call methods here. A search builds a URI from the
 * application's search request builder, using the chosen type and the keyword. It then logs a page
 * view and passes the URI to the hosting activity, which must implement SearchHost. The hide-ad
 * row shows only when ads are on and can be hidden. Choosing an item through the preferences
 * screen comes back in onActivityResult and removes the row. With ads off, the home icon ad and
 * the adless-app row are removed too.
 */
package com.app.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.RadioButton;

import app.WatchVideoAdActivity;
import app.playlist.activity.PlaylistActivity;

import com.app.settings.points.ItemChooserActivity;
import com.a.b.search.SearchRequest;
import com.a.b.search.SearchType;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;

import jp.co.galvetia.appc.sdk.android.AppCWebActivity;

import com.b.a.adview.AdView;

public class TopFragment extends BaseFragment {
	/**
	 * Unknown until onCreateView finds the video radio button; after that the mode listeners set
	 * Video or Web. Unknown leaves the builder's own type in place.
	 */
	SearchType searchType = SearchType.Unknown;
	private EditText searchInput;
	/**
	 * Null when the layout lacks the hide-ad view; updateHideAdVisibility then does nothing.
	 */
	private View hideAdView;

	private SearchRequest newSearchQueryBuilder(SearchType searchType) {
		SearchRequest builder = this.getApp().newSearchQueryUriBuilder();
		if (searchType != SearchType.Unknown) {
			builder.setType(searchType);
		}
		
		return builder;
	}
	
	private void openSimpleWebView(Uri uri) {
		this.getApp().openUriInSimpleWebViewActivity(this, uri);
	}
	
	/**
	 * A view whose parent is not a ViewGroup, including a detached view with no parent, is left in
	 * place.
	 */
	private void removeFromParent(View view) {
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)parent;
			group.removeView(view);
		}
	}
	
	/**
	 * true hides and detaches the row. false shows it and attaches the points listener. null works
	 * the answer out: hidden when ads are off or cannot be hidden. For example, ads on and
	 * hideable gives false, so the row stays visible.
	 */
	private void updateHideAdVisibility(Boolean hasHiddenAd) {
		if (this.hideAdView != null) {
			if (hasHiddenAd == null) {
				hasHiddenAd = !this.getApp().isAdvertisementEnabled() || !this.getApp().canHideAdvertisements();
			}
			if (hasHiddenAd) {
				this.hideAdView.setVisibility(View.GONE);
				removeFromParent(this.hideAdView);
			} else {
				this.hideAdView.setVisibility(View.VISIBLE);
				this.hideAdView.setOnClickListener(new PointsClickListener(this));
			}
		}
	}
	
	/**
	 * appendPath encodes the keyword, so cat video is tracked as /search/cat%20video, and an empty
	 * keyword gives /search/. The page view is sent with includeInterstitial true.
	 */
	private void trackSearchPage(String keyword) {
		Uri uri = Uri.parse("/search/")
				.buildUpon()
				.appendPath(TextUtils.isEmpty(keyword) ? "":keyword)
				.build();
		String tracked = uri.getEncodedPath();
		((SearchHost)this.getActivity()).trackPageView(tracked, true);
	}
	
	private void refreshHideAdVisibility() {
		this.updateHideAdVisibility(null);
	}
	
	/**
	 * Without a search input, the host still gets search(null) and no page is tracked.
	 */
	final void performSearch() {
		Uri videoSearchUri = null; 
		if (this.searchInput != null) {
			String keyword = this.searchInput.getText().toString();
			videoSearchUri = newSearchQueryBuilder(this.searchType).setKeyword(keyword).toUri();
			
			trackSearchPage(keyword);
		}
		((SearchHost)this.getActivity()).search(videoSearchUri);
	}
	
	/**
	 * Usable only while attached, since getActivity is null otherwise.
	 */
	private BaseApplication getApp() {
		return (BaseApplication)this.getActivity().getApplication();
	}
	
	final void openAboutPage() {
		openSimpleWebView(this.getApp().getMediatorAboutUri());
	}
	
	final void openHelpPage() {
		openSimpleWebView(this.getApp().getMediatorHelpUri());
	}
	
	/**
	 * Opens the share page first, then asks the app to give points under the twitter bonus key;
	 * that call is made on every tap.
	 */
	final void shareOnTwitter() {
		openSimpleWebView(this.getApp().getUriCollection().viralLinks.viralTwitterUri);
		
		this.getApp().giveServicePoints("gen.bonus.twitter");
	}
	
	final void shareOnFacebook() {
		openSimpleWebView(this.getApp().getUriCollection().viralLinks.facebookShareUri);
		
		this.getApp().giveServicePoints("gen.bonus.facebook");
	}
	
	final void openPlaylists() {
		Intent intent = PlaylistActivity.newIntentToShowPlaylists(this.getActivity());
		// countDown on the alternate pull-notification helper runs before the playlists screen
		// starts.
		this.getApp().getAltPullNotificationHelper().countDown();
		startActivity(intent);
	}

	final void openHistory() {
		Intent intent = DownloadViewActivity.newIntentToView(this.getActivity());
		startActivity(intent);
	}

	final void openSettings() {
		Intent intent = this.getApp().createIntentToLaunchPreferencesActivity();
		startActivity(intent);
	}
	
	/**
	 * The default text is the app name in brackets, a space and the description, for example [Foo]
	 * A video app. A null dialog from the helper is simply not shown.
	 */
	final void showShareDialog() {
		StringBuilder defaultMessage = new StringBuilder();
		defaultMessage.append('[').append(getString(StringIds.app_name)).append("] ")
						.append(getString(StringIds.top_app_description));

		String twitterUrl = getString(StringIds.viral_twitter_url);
		String twitterHashtag = getString(StringIds.viral_twitter_hashtags);
		ShareFragmentHelper helper = new ShareFragmentHelper(this, defaultMessage.toString(),
																twitterUrl,
																twitterHashtag);
		AlertDialog dialog = helper.createShareDialog(this.getActivity());
		if (dialog != null) {
			dialog.show();
		}
	}
	
	/**
	 * An empty media key opens the more-apps URI in a browser app. Otherwise the AppC web activity
	 * opens with type pr_list.
	 */
	protected void openMoreApps() {
		String appcMediaKey = getString(StringIds.appc_media_key);
		if (TextUtils.isEmpty(appcMediaKey)) {
			this.getApp().openUriInBrowserApp(this, this.getApp().getMoreAppsUri());
		} else {
			Intent intent = new Intent(this.getActivity(), AppCWebActivity.class);
			intent.putExtra("type", "pr_list"); 
			startActivity(intent);
		}
	}
	
	/**
	 * Point system v2 opens the video-ad screen. Otherwise preferences open on the hide-ad page,
	 * and their result comes back to onActivityResult under REQ_LAUNCH_ADPLACE.
	 */
	protected void openPointsOrPreferences() {
		BaseApplication app = this.getApp();
		
		if (app.shouldSupportPointSystemV2()) {
			Intent intent = WatchVideoAdActivity.newIntent(this.getActivity());
			startActivity(intent);
		} else {
			Intent intent = app.createIntentToLaunchPreferencesActivity(SettingsActivity.TYPE_HIDE_AD);
			startActivityForResult(intent, REQ_LAUNCH_ADPLACE);
		}
	}
	
	protected void openAdlessApp() {
		this.getApp().openUriForAdlessApplication(this.getActivity());
	}
	
	@Override
	protected String getTrackerScreenName() {
		return "Top";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQ_LAUNCH_ADPLACE:
			// A non-null chosen item hides the row directly, passing true instead of re-reading
			// the app state. Any other result leaves the row as it is.
			if (ItemChooserActivity.extractSelectedItem(this.getApp().getItemManagerWrapper(), resultCode, data) != null) {
				updateHideAdVisibility(true);
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Request code shared by openPointsOrPreferences and onActivityResult.
	 */
	private static final int REQ_LAUNCH_ADPLACE = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.top_wrapper, container, false);
		
		// Video mode is the default when its radio button exists; without that button searchType
		// stays Unknown.
		RadioButton radioButton = (RadioButton)view.findViewById(IdResources.radioButton_video);
		if (radioButton != null) {
			radioButton.setChecked(true);
			this.searchType = SearchType.Video;
			radioButton.setOnClickListener(new VideoModeClickListener(this));
		}
		radioButton = (RadioButton)view.findViewById(IdResources.radioButton_web);
		if (radioButton != null) {
			radioButton.setOnClickListener(new WebModeClickListener(this));
		}
		
		this.searchInput = (EditText)view.findViewById(IdResources.searchText);
		// The search button and the menu and title-bar ids are used without null checks, so the
		// layout must contain each of them.
		view.findViewById(IdResources.button_search).setOnClickListener(new SearchClickListener(this));
		
		view.findViewById(IdResources.menu_icon_about).setOnClickListener(new AboutClickListener(this));
		view.findViewById(IdResources.menu_icon_help).setOnClickListener(new HelpClickListener(this));
		
		view.findViewById(IdResources.menu_icon_moreapps).setOnClickListener(new MoreAppsClickListener(this));
		
		view.findViewById(IdResources.menu_icon_twitter).setOnClickListener(new TwitterClickListener(this));
		view.findViewById(IdResources.menu_icon_facebook).setOnClickListener(new FacebookClickListener(this));
		
		view.findViewById(IdResources.playlist).setOnClickListener(new PlaylistClickListener(this));
		view.findViewById(IdResources.titlebarHistory).setOnClickListener(new HistoryClickListener(this));
		view.findViewById(IdResources.titlebarSettings).setOnClickListener(new SettingsClickListener(this));
		view.findViewById(IdResources.titlebarShare).setOnClickListener(new ShareButtonClickListener(this));
		
		boolean showAds = this.getApp().isAdvertisementEnabled(); 
		if (!showAds) {
			// cancelLoading stops the ad before it is hidden and detached.
			AdView homeIconAdView = (AdView)view.findViewById(IdResources.home_icon_ad_mentos);
			if (homeIconAdView != null) {
				homeIconAdView.cancelLoading();
				homeIconAdView.setVisibility(View.GONE);
				removeFromParent(homeIconAdView);
			}
		}
		
		// ポイント使用してアプリを購入する
		this.hideAdView = view.findViewById(IdResources.top_hide_ad);
		// Runs after hideAdView is set, so the null case can read the app's ad state.
		this.refreshHideAdVisibility();
		
		// Adlessアプリを購入する
		View viewUseAdless = view.findViewById(IdResources.top_use_adless_app);
		if (viewUseAdless != null) {
			// The adless row stays only when ads are on and the adless URI string is non-empty.
			if (!showAds || TextUtils.isEmpty(this.getString(StringIds.adless_app_uri))) {
				removeFromParent(viewUseAdless);
			} else {
				viewUseAdless.setOnClickListener(new AdlessAppClickListener(this));
			}
		}
		
		return view;
	}
}
