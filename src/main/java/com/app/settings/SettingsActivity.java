/*
 * Builds a PreferenceActivity screen from XML resources and connects each preference to its
 * behaviour. onCreate adds the base group unless the intent asks for the hide-ad type; that group
 * holds the interesting item types on API 11+ and the default playlist. It then adds the groups
 * that the application's ShareOptions recipe selects and attaches listeners and summaries. The
 * small listener classes call back into the package-visible methods here. The point total comes
 * from the application's point manager and appears either as the current-points title or, when
 * that row is absent, as the summary of another points row. onResume runs the setup again, which
 * refreshes playlist entries and point totals.
 */
package com.app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.PreferenceIds;
import com.melvinor.ids.StringIds;
import com.app.settings.ads.AdColonyHelper;
import com.app.settings.points.Item;
import com.app.settings.points.DialogFactory;
import com.app.settings.points.ItemChooserActivity;
import com.app.settings.points.ShareBonusDialogBuilder;
import com.lib.common.ManagedDialog;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Activity showing and editing preferences.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Values for the EXTRA_TYPE int extra: TYPE_HIDE_AD hides the base preferences, and any other
	 * value or a missing extra shows them.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_HIDE_AD = 1;
	public static final String EXTRA_TYPE = "type";

	/**
	 * Request codes that onActivityResult tells apart.
	 */
	private static final int REQUEST_CHOOSE_ITEM = 1;
	private static final int REQUEST_ABOUT_VIDEO_AD = 2;
	private static final int REQUEST_SHARE = 3;

	static final String TAG = "SettingActivity";

	/**
	 * Package-visible so that HideAdRefreshRunnable can run setup on it again; it stays null
	 * unless the recipe has showPoints.
	 */
	Preference hideAdPreference;
	/**
	 * One-shot action that is run and then cleared when a REQUEST_SHARE result arrives; null means
	 * there is nothing to do.
	 */
	Runnable runnableOnFinishingShareActivity = null;

	private ProgressDialog progressDialog;

	private Preference currentPointsPreference;
	private Preference chargePointsPreference;
	private Preference pointsUsagePreference;
	private Preference useAdlessAppPreference;
	private Preference tapjoyPreference;
	private Preference adColonyPreference;
	private Preference sharePreference;
	private Preference chargePointsByLaunchingPreference;
	private ListPreference defaultPlaylistPreference;
	private Preference interestingItemTypesPreference;

	/**
	 * Polling delay in milliseconds while the total is unchanged; PointRefreshController raises it
	 * by 2000 up to 5000 and resets it to 3000 once the points change.
	 */
	int delayForUnchangedPoints = 3000;

	private void addBasePreferences() {
		{
			addPreferencesFromResource(PreferenceIds.preferences_base);
		}
		
		// API level: 11
		if (Build.VERSION.SDK_INT >= 11) {
			// MultiSelectListPreference exists only from API 11, so this group is added only
			// there; below that level interestingItemTypesPreference stays null.
			addPreferencesFromResource(PreferenceIds.preferences_base_interesting_items);
			interestingItemTypesPreference = findPreference("interestingItemTypes");
			setupInterestingItemTypesPreference(interestingItemTypesPreference);
		}
		
		{
			// add playlist preferences, use the definition in base.
			addPreferencesFromResource(PreferenceIds.preferences_base_playlist);
			defaultPlaylistPreference = (ListPreference) findPreference("playlist.defaultPlaylistId");
			// Ties whether the default playlist choice is enabled to the addDownloadsToPlaylist
			// preference.
			defaultPlaylistPreference.setDependency("playlist.addDownloadsToPlaylist");
			setupDefaultPlaylistPreference(defaultPlaylistPreference);
		}
	}

	private void addSpecialPreferences() {
		// findPreference returns null for any key that no added resource defines, so every setup
		// method below checks for null first.
		ShareOptions recipe = ((BaseApplication) getApplication()).getSettingActivityPreferencesRecipe();
		for (int menuItemId : recipe.menuItemIds) {
			addPreferencesFromResource(menuItemId);
		}

		currentPointsPreference = findPreference("currentPoints");
		chargePointsPreference = findPreference("chargePoints");
		pointsUsagePreference = findPreference("pointsUsage");
		tapjoyPreference = findPreference("chargePointsWithTapjoy");
		adColonyPreference = findPreference("chargePointsWithAdColony");
		sharePreference = findPreference("chargePointsBySharing");
		chargePointsByLaunchingPreference = findPreference("chargePointsByLaunchingApp");
		// The refresh-point button widget is attached only when the recipe shows ads and the
		// current-points row exists.
		if (recipe.showAds && currentPointsPreference != null) {
			currentPointsPreference.setWidgetLayoutResource(LayoutIds.pref_refresh_point_button);
		}

		// Unless both the charge-points and Tapjoy rows exist, the summary of whichever one exists
		// is cleared.
		if (chargePointsPreference == null || tapjoyPreference == null) {
			if (chargePointsPreference != null) {
				chargePointsPreference.setSummary(null);
			}
			if (tapjoyPreference != null) {
				tapjoyPreference.setSummary(null);
			}
		}

		if (recipe.showPoints) {
			addPreferencesFromResource(PreferenceIds.preferences_extra_hide_ad);
			hideAdPreference = findPreference("hideAdvertisements");
		}
		if (recipe.showShare) {
			addPreferencesFromResource(PreferenceIds.preferences_extra_adless_app);
			useAdlessAppPreference = findPreference("useAdlessApplication");
		}
	}

	final AppLinks getUriCollection() {
		return ((BaseApplication) getApplication()).getUriCollection();
	}

	/**
	 * uses the given item to hide advertisements, unless they are already disabled.
	 */
	private void hideAdvertisement(Item item) {
		BaseApplication application = (BaseApplication) getApplication();
		// If ads are already off, the user gets the notice and no item is consumed.
		if (!application.isAdvertisementEnabled()) {
			onAdvertisementsAlreadyDisabled();
			return;
		}

		ManagedDialog progress = DialogFactory
				.createDialogWithResource(this, StringIds.iab_progress_purchase);

		// PurchaseResultHandler receives this activity, the chosen item and the progress dialog
		// that is shown just below.
		application.getPointManagerWrapper().consumeItem(item, new PurchaseResultHandler(
				this, item, progress));
		progress.show();
	}

	final void hideRefreshPointsProgressDialog() {
		// Does nothing when no dialog has been created yet or the dialog is already gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void launchPurchaseActivity() {
		final Intent intent = new Intent();
		intent.setClass(SettingsActivity.this,
				ComponentResolver.mapActivity(PurchaseActivity.class));
		SettingsActivity.this.startActivity(intent);
	}

	final void onAdvertisementsAlreadyDisabled() {
		CharSequence message = getString(StringIds.advertisements_already_disabled);
		// Confirming the notice runs hide-ad setup again, which disables that preference while ads
		// stay off.
		Runnable action = new HideAdRefreshRunnable(this);
		showNotice(message, action);
	}

	private void setupAdColonyPreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new WatchVideoAdClickListener(this));
			showCurrentPointsAsSummary(preference);
		}
	}

	private void setupChargePointsBylaunchingAppPreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new OpenUriClickListener(this));
		}
	}

	/** shows the current points if needed and launches the purchase screen on click */
	private void setupChargePointsPrefrenece(Preference preference) {
		if (preference != null) {
			if (currentPointsPreference == null) {
				showCurrentPointsAsSummary(preference);
			}
			
			preference.setOnPreferenceClickListener(new LaunchPurchaseClickListener(this));
		}
	}	
	
	private void setupCurrentPointsPrefrenece(Preference preference) {
		if (preference != null) {
			long points = ((BaseApplication) getApplication()).getPointManagerWrapper().getPoints();
			preference.setTitle(getString(StringIds.pref_current_points_format,
					points));
		}
	}

	private void setupDefaultPlaylistPreference(ListPreference preference) {
		if (preference != null) {
			final Cursor cursor = PlaylistUtil.openCursorForPlaylistIdentifiersAndTitles(this);
			String[] entries;
			String[] entryValues;
			try {
				// moveToFirst runs before the loop and moveToNext after each row, so index i reads
				// row i; with zero rows both arrays are empty.
				cursor.moveToFirst();
				int count = cursor.getCount();
				entries = new String[count];
				entryValues = new String[count];
				for (int i = 0; i < count; ++i) {
					long id = cursor.getLong(cursor.getColumnIndex("_id"));
					entries[i] = cursor.getString(cursor.getColumnIndex("name"));
					// Entry values are ids written as decimal strings, for example id 42 becomes
					// "42", because a ListPreference stores its value as a string.
					entryValues[i] = "" + id;
					cursor.moveToNext();
				}
			} finally {
				// The finally block closes the cursor whether or not reading a row throws.
				cursor.close();
			}
			preference.setEntries(entries);
			preference.setEntryValues(entryValues);
			
			// This must come after the entries are set, because getEntry looks up the stored value
			// in the entry arrays.
			updateDefaultPlaylistPreference(preference);
		}
	}

	final void setupHideAdPreference(final Preference preference) {
		if (preference != null) {
			BaseApplication application = (BaseApplication) getApplication();
			if (!application.isAdvertisementEnabled()) {
				preference.setEnabled(false);
			} else {
				preference.setOnPreferenceClickListener(new ShowHideAdsClickListener(this));
			}
		}
	}

	private void setupInterestingItemTypesPreference(final Preference preference) {
		if (preference != null) {
			// The cast holds because the only caller passes the item-types preference that was
			// found after the API 11 check.
			updateInterestingtemTypes((MultiSelectListPreference) preference);
			preference.setOnPreferenceChangeListener(new InterestingTypesChangeListener(this));
		}
	}

	private void setupPointsUsagePreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new OpenSettingsClickListener(this));
		}
	}

	private void setupSharePreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new ShareClickListener(this));
		}
	}

	/** fix preferences in the setting views. */
	private void setupSpecialPreferences() {
		// Playlist entries are read again from the database on each call, so playlists added since
		// the last call appear.
		setupDefaultPlaylistPreference(defaultPlaylistPreference);

		setupChargePointsPrefrenece(chargePointsPreference);
		setupCurrentPointsPrefrenece(currentPointsPreference);
		
		setupPointsUsagePreference(pointsUsagePreference);

		setupHideAdPreference(hideAdPreference);

		setupUseAdlessApplicationPreference(useAdlessAppPreference);
		setupTapjoyPreference(tapjoyPreference);
		setupAdColonyPreference(adColonyPreference);
		setupSharePreference(sharePreference);
		setupChargePointsBylaunchingAppPreference(chargePointsByLaunchingPreference);
	}

	private void setupTapjoyPreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new TapjoyOfferWallClickListener(this));
		}
	}

	private void setupUseAdlessApplicationPreference(Preference preference) {
		if (preference != null) {
			preference.setOnPreferenceClickListener(new OpenAdlessClickListener(this));
		}
	}

	final void share() {
		final ShareBonusDialogBuilder dialogBuilder = new ShareBonusDialogBuilder(this);
		final Dialog dialog = dialogBuilder.createDialog(new ShareConfirmCallback(this));
		// Back press or an outside touch closes the dialog, and every dismissal reaches
		// UpdatePointsOnDismissListener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new UpdatePointsOnDismissListener(this));
		dialog.show();
	}

	/**
	 * display the base preference layout for normal user, only display most
	 * important preference for users seeing hide ad menu.
	 */
	private boolean shouldShowBasePreferences() {
		final Intent intent = getIntent();
		// A null intent, a missing extra or any type other than TYPE_HIDE_AD shows the base
		// preferences; for example, type 0 gives true and type 1 gives false.
		return intent == null || intent.getIntExtra(EXTRA_TYPE, TYPE_NORMAL) != TYPE_HIDE_AD;
	}

	private void showCurrentPointsAsSummary(Preference preference) {
		// A summary is written only when there is no current-points row, so the total appears in
		// one place only.
		if (preference != null && currentPointsPreference == null) {
			long points = ((BaseApplication) getApplication()).getPointManagerWrapper().getPoints();
			preference.setSummary(getString(StringIds.pref_current_points_format, points));
		}
	}

	final void showHideAdvertisementsMenu() {
		BaseApplication application = (BaseApplication) getApplication();
		application.flushAdvertisementEnabled();

		if (!application.isAdvertisementEnabled()) {
			onAdvertisementsAlreadyDisabled();
		} else {
			final Intent intent = new Intent();
			intent.setClass(SettingsActivity.this, ComponentResolver.mapActivity(ItemChooserActivity.class));
			intent.putExtra("items", 1);
			// The chosen item comes back through onActivityResult under REQUEST_CHOOSE_ITEM, where
			// it is consumed to hide ads.
			startActivityForResult(intent, REQUEST_CHOOSE_ITEM);
		}
	}

	final void showNotice(CharSequence message, Runnable action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message);
		// The action runs only from the positive button; closing the dialog any other way skips
		// it.
		builder.setPositiveButton(StringIds.ok, new DialogConfirmListener(this, action));
		builder.show();
	}

	final void showRefreshPointsProgressDialog() {
		String strRefreshPoints = this.getString(StringIds.iab_progress_query_point);
		// A dialog that is already showing just gets the new message, so overlapping refreshes
		// share one dialog; otherwise a new dialog is shown that is indeterminate and cannot be
		// cancelled.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(strRefreshPoints);
		} else {
			progressDialog = ProgressDialog.show(this, null,
					strRefreshPoints, true, false);
		}
	}

	final void updateCurrentPoints() {
		// Updates whichever row shows the total, checking in this order: the current-points title,
		// then the charge-points summary, then the AdColony summary.
		if (currentPointsPreference != null) {
			setupCurrentPointsPrefrenece(currentPointsPreference);
		} else if (chargePointsPreference != null) {
			setupChargePointsPrefrenece(chargePointsPreference);
		} else if (adColonyPreference != null) {
			showCurrentPointsAsSummary(adColonyPreference);
		}
	}

	private void updateDefaultPlaylistPreference(
			ListPreference defaultPlaylistPreference) {
		CharSequence selectedValue = defaultPlaylistPreference.getEntry();
		// Falls back to fixed text when nothing is stored or the stored value matches no entry.
		defaultPlaylistPreference.setSummary(selectedValue == null ? "Not Selected" : selectedValue);
	}

	private void updateInterestingtemTypes(MultiSelectListPreference preference) {
		updateInterestingtemTypes(preference, preference.getValues());
	}
	
	/**
	 * Called at setup and also by InterestingTypesChangeListener, which passes the proposed values
	 * before they are stored.
	 */
	final void updateInterestingtemTypes(Preference preference, Set<String> values) {
		List<CharSequence> types = new ArrayList<CharSequence>();
		// Labels always follow the fixed order video, image, pdf, whatever the selection order;
		// for example {pdf, video} gives the video and pdf labels joined by the joiner string.
		if (values.contains(getString(StringIds.prefval_interesting_item_type_video))) {
			types.add(getString(StringIds.videos));
		}
		if (values.contains(getString(StringIds.prefval_interesting_item_type_image))) {
			types.add(getString(StringIds.images));
		}
		if (values.contains(getString(StringIds.prefval_interesting_item_type_pdf))) {
			types.add(getString(StringIds.pdfs));
		}
		CharSequence summary = TextUtils.join(getString(StringIds.interesting_item_types_joinner), types);
		preference.setSummary(summary);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CHOOSE_ITEM:
			Item selectedItem = ItemChooserActivity.extractSelectedItem(
					((BaseApplication) getApplication()).getItemManagerWrapper(), resultCode, data);
			// A null selection leaves ads as they are.
			if (selectedItem != null) {
				hideAdvertisement(selectedItem);
			}
			break;
		case REQUEST_ABOUT_VIDEO_AD:
			// Redraws the shown total whatever the result code.
			updateCurrentPoints();
			break;
		case REQUEST_SHARE:
			// Runs the pending action at most once and clears it, so a later share result does not
			// repeat it.
			if (runnableOnFinishingShareActivity != null) {
				runnableOnFinishingShareActivity.run();
				runnableOnFinishingShareActivity = null;
			}
			break;
		default:
			// Request codes not handled here go to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Base preferences are added first, so they appear above the groups from the recipe.
		if (shouldShowBasePreferences()) {
			addBasePreferences();
		}
		addSpecialPreferences();
		// Setup must come after addSpecialPreferences, because that method fills the preference
		// fields that setup reads.
		setupSpecialPreferences();

		// ServiceRegistry gets one code per lifecycle callback here: 1 create, 2 destroy, 3 start,
		// 4 stop, 5 resume, 6 pause.
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 2);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Uses the same check as registration in onResume, because only the base group holds the
		// playlist preference that this listener updates.
		if (shouldShowBasePreferences()) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}
		
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 6);
		AdColonyHelper.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupDefaultPlaylistPreference(defaultPlaylistPreference);
		setupSpecialPreferences();
		
		if (shouldShowBasePreferences()) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			preferences.registerOnSharedPreferenceChangeListener(this);
		}
		
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 5);
		AdColonyHelper.resume(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the default-playlist key matters here; its summary is redrawn to show the newly
		// stored entry.
		if (defaultPlaylistPreference != null && 
				key.equals(defaultPlaylistPreference.getKey())) {
			updateDefaultPlaylistPreference(defaultPlaylistPreference);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 3);
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ServiceRegistry.getInstance().onAction(SettingsActivity.this, 4);
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/** Called by the refresh point button; refreshes the current points. */
	public void refreshPoints(View view) {
		BaseApplication application = (BaseApplication) getApplication();
		// The starting total lets PointRefreshController tell whether the refresh changed the
		// points, and so shorten its polling delay.
		long initialPoints = application.getPointManagerWrapper().getPoints();
		PointHost host = new PointRefreshController(this, initialPoints, application); 
		new PointGrantController(host).start();
	}
}
