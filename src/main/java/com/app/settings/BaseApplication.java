/*
 * Android Application base that, at startup, sets up download storage, the default playlist,
 * preference listening, ads and an optional points or billing system, and offers helpers that
 * build intents and dialogs. Subclasses supply the class-map class and the log tag, and turn
 * features on through hooks: a non-empty in-app billing public key enables billing, and overriding
 * shouldSupportPointSystemV2 enables the newer point system. The point and item wrappers are
 * shared state, assigned together either by the lazy legacy setup or by setPointManagerV2.
 * isAdvertisementEnabled reads these wrappers and caches its answer for one minute, until
 * flushAdvertisementEnabled clears it. Billing setup needs the legacy point manager to exist
 * first, because the billing helper takes its user id from it.
 */
package com.app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import app.playlist.util.PlaylistUtil;

import com.melvinor.ids.BoolResources;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.PreferenceIds;
import com.melvinor.ids.StringIds;
import com.app.settings.ticker.AdTicker;
import com.app.settings.download.Download;
import com.app.settings.download.DownloadManager;
import com.app.settings.download.DownloadProgressListener;
import com.app.settings.download.DownloadSettings;
import com.app.settings.points.DisadItemCatalog;
import com.app.settings.points.Item;
import com.app.settings.points.ItemManager;
import com.app.settings.points.PointManager;
import com.app.settings.points.PointsBilling;
import com.app.settings.points.CertificateHttpClientFactory;
import com.app.settings.points.PointsTransactionCallback;
import com.app.settings.points.ProductsProvider;
import com.a.b.points.legacy.PointsRepository;
import com.a.b.points.legacy.PointsService;
import com.a.b.points.current.ModernPointsRepository;
import com.a.b.points.current.ModernPointsService;
import com.a.b.search.SearchRequest;
import com.a.b.search.SearchType;
import com.a.b.search.SearchUriBuilder;
import com.a.b.search.YouTubeExcludingSearch;
import com.b.bookmarks.BookmarkStore;
import com.b.bookmarks.BookmarkStoreException;
import com.cyrilix.core.ads.AdEventInfo;
import com.cyrilix.core.ads.AdManager;
import com.cyrilix.prompt.AcceptLogStore;
import com.cyrilix.prompt.AdApplication;
import com.cyrilix.prompt.BannerAdConfig;
import com.cyrilix.prompt.MediatorWebConfig;
import com.cyrilix.prompt.PullConfig;
import com.b.a.a.flurrybanner.FlurryManager;
import com.b.a.billing.InAppBillingHelper;
import com.sdk.core.store.billing.iab.Purchase;
import com.common.core.billing.iab.pointify.Pointifier;
import com.b.a.inventory.ItemRegistry;
import com.b.a.inventory.ItemSource;
import com.b.a.inventory.LocalDataStore;
import com.b.a.inventory.Md5Signer;
import com.b.a.inventory.PeriodicKicker;
import com.b.a.inventory.PointManagerBuilder;
import com.b.a.inventory.PointManagerImpl;
import com.b.a.inventory.PointStore;
import com.b.a.inventory.Product;
import com.quanenix.sdk.inventory.points.HttpClientFactory;
import com.quanenix.sdk.inventory.points.PointsApi;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.provider.AdProviderRegistry;
import com.b.a.transition.ad.provider.AdRequestParams;
import com.b.mimeintent.IntentHandler;
import com.b.mimeintent.ViewIntentHandler;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;
import java.util.Locale;

public abstract class BaseApplication extends AdApplication
        implements SharedPreferences.OnSharedPreferenceChangeListener, DownloadSettings {

    /**
     * Must name a ClassRegistrar class with an accessible no-argument constructor, because
     * registerComponentClassMappings creates it reflectively.
     */
    abstract protected Class getClassMapClass();
    /**
     * Read in onCreate and copied into TAG and into the static tags of the download classes.
     */
    abstract protected String getLogTag();

    private DownloadManager downloadManager;
    private PeriodicKicker periodicKicker;
    /**
     * Filled by createFeatureExecutor during onCreate, so it is null before then.
     */
    private DownloadCallbacks featureExector;
    private AppLinks uriCollection;
    private BookmarkStore bookmarkStore;
    private PullNotificationScheduler altPullNotificationHelper;
    private DisadItemCatalog itemSettings;
    private ProductsProvider itemSettingsV2;
    private InAppBillingHelper billingManager;
    /**
     * Cached parsed preference; zero or below means it must be re-read, and
     * onSharedPreferenceChanged sets it to -1 to force that.
     */
    private int historyCapacity;
    /**
     * Built on first request and then reused, so the string resources are read only once.
     */
    private MediatorWebConfig mediatorConfig;
    /**
     * Set together with itemManagerWrapper, either as legacy PointsService/PointsRepository or as
     * ModernPointsService/ModernPointsRepository; null means no point system is loaded yet.
     */
    private PointManager pointManagerWrapper;
    private ItemManager itemManagerWrapper;

    public void initializeSuperPush() {}
    public boolean isSuperPushEnabled() { return false; }

    public String getGoogleAccount() {
        return "";
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The short-circuit matters: billingManager is created only when billing is supported, so it
     * is dereferenced only in that case. Readiness also needs finished setup and a user id, which
     * setupBillingManager takes from the legacy point manager.
     */
    public boolean isInAppBillingReady() {
        return shouldSupportInAppBilling() && getBillingManager().isSetupDone()
                && getBillingManager().isUserIdSet();
    }

    public InAppBillingHelper getBillingManager() {
        return billingManager;
    }

    public void setBookmarkStore(BookmarkStore store) {
        bookmarkStore = store;
    }

    public BookmarkStore getBookmarkStore() {
        return bookmarkStore;
    }

    protected ClipMode getApplicationType() {
        return ClipMode.Standard;
    }

    /**
     * Falls back to 0 when the package lookup throws NameNotFoundException.
     */
    public int getCurrentVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pm = getPackageManager();
            String packageName = getPackageName();
            versionCode = pm.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}
        return versionCode;
    }

    public boolean isDevelopmentEnvironment() {
        // Decided purely by a package name prefix of "test.".
        return getPackageName().startsWith("test.");
    }

    public String getDefaultWebViewStartupUrl() {
        return "http://google.com";
    }

    /**
     * The class actually started is whatever ComponentResolver.mapActivity returns for the
     * requested class, not necessarily the class passed in.
     */
    public void setIntentClass(Intent intent, Class activityClass) {
        intent.setClass(getApplicationContext(),
                ComponentResolver.mapActivity(activityClass));
    }

    public void setIntentServiceClass(Intent intent, Class serviceClass) {
        intent.setClass(getApplicationContext(),
                ComponentResolver.mapService(serviceClass));
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public int getHistoryCapacity() {
        // Parsed lazily and floored at 10: a stored "5" gives 10, "50" gives 50, and a missing
        // value uses "30". A non-numeric value throws NumberFormatException from parseInt.
        if (historyCapacity <= 0) {
            String num = getPreferences().getString("historyCapacity", "30");
            historyCapacity = Math.max(10, Integer.parseInt(num));
        }
        return historyCapacity;
    }

    @Override
    public boolean isAdvertisementEnabled() {
        // Without billing or the V2 point system there is no way to remove ads, so they stay on.
        if (!this.canHideAdvertisements()) {
            return true;
        }

        long now = System.currentTimeMillis();
        // A cached answer is reused while the current time has not passed its expiry.
        if (advertisementEnabledState != null && now <= advertisementEnabledState.timestamp) {
            return advertisementEnabledState.enabled;
        }

        // Only the legacy manager is built on demand here; under V2 the wrapper stays null until
        // setPointManagerV2, and ads remain on meanwhile.
        if (getPointManagerWrapper() == null && !shouldSupportPointSystemV2()) {
            setupPointManagerV1();
        }
        if (getPointManagerWrapper() == null) {
            return true;
        }

        // Ads are off only when the item "mclip.disad" is held. The answer is cached for 60 000
        // ms: computed at t=1 000 000, it is reused through t=1 060 000.
        boolean enabled = !getPointManagerWrapper().hasItem("mclip.disad");
        advertisementEnabledState = new PointsState();
        advertisementEnabledState.enabled = enabled;
        advertisementEnabledState.timestamp = now + (1000 * 60);
        return advertisementEnabledState.enabled;
    }

    @Override
    public IntentHandler getMediaHandler() {
        return new ViewIntentHandler();
    }

    public PointManager getPointManagerWrapper() {
        return pointManagerWrapper;
    }

    public ItemManager getItemManagerWrapper() {
        return itemManagerWrapper;
    }

    protected PointStore getPointManagerV1() {
        PointManager manager = getPointManagerWrapper();
        // Only the legacy wrapper exposes its underlying store; a V2 wrapper or no wrapper yields
        // null.
        return manager instanceof PointsService
                ? ((PointsService) manager).getService() : null;
    }

    /**
     * Hook called once in onCreate; the default returns callbacks that do nothing.
     */
    protected DownloadCallbacks createFeatureExecutor() {
        return new NoopDownloadCallbacks();
    }

    public DownloadCallbacks getFeatureExecutor() {
        return featureExector;
    }

    public DownloadProgressListener getDownloadProgressDelegateProxy() {
        return downloadManager;
    }

    public PeriodicKicker getPeriodicKickerForDownloadCumulatives() {
        return periodicKicker;
    }

    /**
     * Forces the next isAdvertisementEnabled call to query the point manager again, for example
     * after PointSetupCallback reports a V2 result.
     */
    public void flushAdvertisementEnabled() {
        advertisementEnabledState = null;
    }

    public double getBeadPresentationRate() {
        return 0.0;
    }

    /**
     * Order matters: the legacy point manager must exist before setupBillingManager, which casts
     * it and reads its server id. Under V2 this throws instead. A PeriodicKicker is created only
     * when the catalog contains "mclip.dl".
     */
    protected void prepareForInAppBilling() {
        if (pointManagerWrapper == null) {
            if (shouldSupportPointSystemV2()) {
                throw new RuntimeException(
                        "In-App-Billing with PointSystemV2 is unsupported");
            }
            setupPointManagerV1();
        }
        billingManager = setupBillingManager();
        ItemSource source = getItemManagerV1();
        Product dlItem = source.findItem("mclip.dl");
        if (dlItem != null) {
            periodicKicker = new PeriodicKicker(getPointManagerV1(), dlItem, KICK_INTERVAL_MINUTES);
        }
    }

    private static final int KICK_INTERVAL_MINUTES = 30;
    /**
     * Cached result and expiry time for isAdvertisementEnabled; null means nothing is cached.
     */
    private PointsState advertisementEnabledState;

    public Intent createIntentToLaunchPreferencesActivity() {
        return createIntentToLaunchPreferencesActivity(SettingsActivity.TYPE_NORMAL);
    }

    public Intent createIntentToLaunchPreferencesActivity(int type) {
        Intent intent = new Intent();
        setIntentClass(intent, SettingsActivity.class);
        intent.putExtra(SettingsActivity.EXTRA_TYPE, type);
        return intent;
    }

    /**
     * Clipper apps always search video; other apps search the web until the accept-log flag is
     * set, and video after that.
     */
    private SearchType getDefaultSearchScope() {
        if (getApplicationType() == ClipMode.Clipper) {
            return SearchType.Video;
        }

        if (!isUnlocked()) {
            return SearchType.Web;
        }

        return SearchType.Video;
    }

    /**
     * Only an unlocked non-Clipper app gets SearchUriBuilder. A locked standard app gets
     * YouTubeExcludingSearch with Web scope, and a Clipper app gets YouTubeExcludingSearch with
     * Video scope.
     */
    public SearchRequest newSearchQueryUriBuilder() {
        return (getApplicationType() != ClipMode.Clipper && isUnlocked()
                ? new SearchUriBuilder() : new YouTubeExcludingSearch())
                .setType(getDefaultSearchScope());
    }

    public ShareOptions getSettingActivityPreferencesRecipe() {
        ShareOptions options = new ShareOptions();
        // When both billing and V2 are enabled, the billing-only points entry wins.
        if (shouldSupportInAppBilling()) {
            options.menuItemIds = new int[]{
                    PreferenceIds.preferences_extra_points_google_play_only };
        } else if (shouldSupportPointSystemV2()) {
            options.menuItemIds = new int[]{
                    PreferenceIds.preferences_extra_points_v2 };
        }
        // This call may build the legacy point manager as a side effect.
        options.showAds = isAdvertisementEnabled();
        if (this.canHideAdvertisements()) {
            options.showPoints = true;
        }
        if (canOpenUriForAdlessApplication()) {
            options.showShare = true;
        }
        return options;
    }

    public boolean canOpenUriForAdlessApplication() {
        final String url = getString(StringIds.adless_app_uri);
        return !TextUtils.isEmpty(url);
    }

    public boolean openUriForAdlessApplication(Context context) {
        String url = getString(StringIds.adless_app_uri);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The context must be an Activity, because it is cast before the browser is opened; the
        // result is false when no browser handles the URL.
        return openUrlInBrowserApp((Activity) context, url);
    }

    /**
     * Holds a default value until onCreate replaces it with the subclass's log tag.
     */
    public static String TAG = "MultiClip";

    @Override
    protected AdManager setupAdManager() {
        // The super implementation may return null; setEventInfo is called only for a non-null
        // manager.
        AdManager manager = super.setupAdManager();
        AdEventInfo info = new AdEnabledCheck(this);
        if (manager != null) {
            manager.setEventInfo(info);
        }

        // The registry is always filled: activity events go through the ad manager when one
        // exists, and to a plain handler otherwise.
        ServiceRegistry.setInstance(manager == null
                ? new ActivityEventHandler() : new ActivityLifecycleDispatcher(manager));
        return manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TAG = getLogTag();
        featureExector = createFeatureExecutor();

        // These static tags are global to their classes and are set before any download object
        // below is created.
        Download.logTag = TAG;
        DownloadViewActivity.TAG = TAG;
        PlaylistDownloadService.TAG = TAG;

        downloadManager = new DownloadManager(this);
        // Media scanning is turned off and this application acts as the settings source before
        // storage is opened.
        downloadManager.setMediaScanEnabled(false);
        downloadManager.setConfiguration(this);
        downloadManager.openStorage();

        setupPlaylist();
        SharedPreferences prefernces =
                PreferenceManager.getDefaultSharedPreferences(this);
        // Registered so that a change to historyCapacity clears the cached value.
        prefernces.registerOnSharedPreferenceChangeListener(this);
        // Flurry and the ticker start only if ads are on at launch; a user who later removes ads
        // keeps them for this process.
        if (isAdvertisementEnabled()) {
            String flurryKey = getString(StringIds.flurry_api_key);
            if (!TextUtils.isEmpty(flurryKey)) {
                FlurryManager.getInstance().initialize(flurryKey);
                FlurryManager.getInstance().startSession(getApplicationContext());
            }
            AdTicker.getInstance().showFromResources(getApplicationContext());
        }

        if (shouldSupportInAppBilling()) {
            prepareForInAppBilling();
        }

        // Runs last, after ad and billing setup, so the replaced ad unit ids override the defaults
        // already registered.
        setupModulesForAltPackageId();
    }

    /**
     * Does nothing when the alternate id resource is empty; otherwise it names the pull config
     * with that id and sets it as the ad unit id of two ad networks.
     */
    private void setupModulesForAltPackageId() {
        String adUnitId = getString(StringIds.alt_package_id);
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        PullConfig config = new PullConfig();
        getPullNotificationManager().setConfig(config.setName(adUnitId));

        // Each network's params are registered again as new AdRequestParams objects that carry the
        // alternate ad unit id.
        AdProviderRegistry registry = AdProviderRegistry.getInstance();
        AdRequestParams params = registry.getParams(AdNetwork.Backflip);
        AdRequestParams clone = new AdRequestParams(params);
        clone.adUnitId = adUnitId;
        registry.setParams(AdNetwork.Backflip, clone);

        AdRequestParams params2 = registry.getParams(AdNetwork.Middleflip);
        params2.adUnitId = adUnitId;
        AdRequestParams clone2 = new AdRequestParams(params2);
        registry.setParams(AdNetwork.Middleflip, clone2);
    }

    /**
     * Built once. It uses the alternate id, or the package name when that id is empty, with
     * ".localnotice2nd" appended: "x.y" becomes "x.y.localnotice2nd".
     */
    public PullNotificationScheduler getAltPullNotificationHelper() {
        if (altPullNotificationHelper != null) {
            return altPullNotificationHelper;
        }

        String value = getString(StringIds.alt_package_id);
        if (TextUtils.isEmpty(value)) {
            value = getPackageName();
        }
        String packageName = value + ".localnotice2nd";
        altPullNotificationHelper = new PullNotificationScheduler(
                getApplicationContext(), packageName);
        return altPullNotificationHelper;
    }

    /**
     * Created lazily on first use and then shared.
     */
    public AppLinks getUriCollection() {
        if (uriCollection == null) {
            uriCollection = new AppLinks(this, getMediatorWebUtil());
        }
        return uriCollection;
    }

    public void presentTapjoyOfferWall(Activity activity) {
        // do nothing.
    }

    public boolean shouldSupportPointSystemV2() {
        return false;
    }

    /**
     * Ads can be hidden only when one of the two point or billing systems is on.
     */
    public boolean canHideAdvertisements() {
        return shouldSupportPointSystemV2() || shouldSupportInAppBilling();
    }

    /**
     * One-shot: it throws if a wrapper is already present, including one built lazily by the
     * legacy path. It does not clear the cached ad state.
     */
    public void setPointManagerV2(PointsBilling manager) {
        if (pointManagerWrapper != null) {
            throw new IllegalStateException("point manager is already set");
        }
        pointManagerWrapper = new ModernPointsService(manager.getStore());
        itemManagerWrapper = new ModernPointsRepository(manager.getInventory());
    }

    /**
     * With a manager already present it reports (true, 0) and finishes at once. Otherwise
     * PointSetupCallback delivers the result; this method itself never assigns the wrappers.
     */
    public void setupPointManagerV2(final SettingsChangeListener callback) {
        if (pointManagerWrapper != null) {
            callback.onValueChanged(true, 0);
            callback.onFinished();
        } else {
            PointsBilling manager = new PointsBilling(this, new InventorySignerSalt(this));
            // The result arrives through onValueChanged, followed by onFinished.
            manager.start(getItemSettingsV2(), new PointSetupCallback(this, callback));
        }
    }

    /**
     * Lazily created and then reused for the legacy catalog.
     */
    protected DisadItemCatalog getItemSettingsV1() {
        if (itemSettings == null) {
            itemSettings = new DisadItemCatalog(getApplicationContext());
        }
        return itemSettings;
    }

    /**
     * Lazily created through the newItemSettingsV2 hook, so subclasses can supply their own
     * provider.
     */
    public PointsTransactionCallback getItemSettingsV2() {
        if (itemSettingsV2 == null) {
            itemSettingsV2 = newItemSettingsV2();
        }
        return itemSettingsV2;
    }

    protected ProductsProvider newItemSettingsV2() {
        return new ProductsProvider(this);
    }

    /**
     * Adds the legacy catalog's products to the process-wide ItemRegistry singleton, which then
     * serves as the item source.
     */
    protected ItemSource setupItemManagerV1() {
        ItemRegistry manager = ItemRegistry.getInstance();
        getItemSettingsV1().addProducts(manager);
        return manager;
    }

    /**
     * Assembles the legacy manager from the item source, the points API client, local storage and
     * an MD5 signer salted by getInventoryDataSignerSalt. It loads saved state before wrapping the
     * manager, and always replaces any existing wrappers.
     */
    private void setupPointManagerV1() {
        ItemSource source = setupItemManagerV1();
        PointManagerBuilder builder = new PointManagerBuilder();
        builder.setSource(source);
        builder.setExecutor(setupPtServClient());
        builder.setStorage(new LocalDataStore(getApplicationContext()));
        builder.setSigner(new Md5Signer(new PointSignerSalt(this)));

        PointManagerImpl manager = new PointManagerImpl(getApplicationContext(), builder);
        manager.load();
        pointManagerWrapper = new PointsService(manager);
        itemManagerWrapper = new PointsRepository(manager.getSyncState());
    }

    /**
     * Hook for the id sent to the points server and used as the start of the signer salt; the
     * default is the package name.
     */
    protected String getPtServApplicationId() {
        return getPackageName();
    }

    protected HttpClientFactory getPtServSecureClientBuilder() {
        return new CertificateHttpClientFactory();
    }

    private PointsApi setupPtServClient() {
        PointsApi apiClient = new PointsApi(getPtServApplicationId());
        apiClient.setClientFactory(getPtServSecureClientBuilder());
        return apiClient;
    }

    /**
     * Yields null unless the legacy point manager is in use.
     */
    protected ItemSource getItemManagerV1() {
        PointStore manager = getPointManagerV1();
        return manager == null ? null : manager.getSyncState();
    }

    /**
     * The salt is the points application id followed by a fixed suffix, encoded with the platform
     * default charset; both signers share it.
     */
    protected byte[] getInventoryDataSignerSalt() {
        return (getPtServApplicationId() + "SALT_PLACEHOLDER").getBytes();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        Log.d(TAG, "onSharedPreferenceChanged: " + key);
        if ("historyCapacity".equals(key)) {
            historyCapacity = -1;
        }
    }

    @Override
    public boolean postsDownloadDidFinishNotification() {
        // Notifications are posted unless the preference is explicitly false.
        return getPreferences().getBoolean("postsNotification", true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Saves bookmarks only when a store has been set; a save failure is logged and does not
        // stop termination.
        if (bookmarkStore != null) {
            try {
                bookmarkStore.save();
            } catch (BookmarkStoreException e) {
                Log.w(TAG, e);
            }
        }
    }

    public boolean hasBeadHigherPriority() {
        return getResources().getBoolean(
                BoolResources.bead_has_higher_priority);
    }

    public boolean isBeadEnabledForCurrentLocale() {
        return getResources().getBoolean(BoolResources.bead_optional_enabled);
    }

    public boolean showsTapjoyInsteadBead() {
        String language = Locale.getDefault().getLanguage();
        // True for every default language except Japanese ("ja").
        return !"ja".equals(language);
    }

    public Tracker getStartedGoogleAnalyticsTracker(Context context) {
        String trackingId = getString(StringIds.ga_trackingId);
        // Returns null when the tracking id string is null; otherwise it asks the GoogleAnalytics
        // singleton for a tracker with that id.
        if (trackingId == null) {
            return null;
        }
        return GoogleAnalytics.getInstance(context).getTracker(trackingId);
    }

    @Override
    protected BannerAdConfig getBannerAdConfig() {
        // All banner fields come from string resources, plus the container view id.
        BannerAdConfig config = new BannerAdConfig();
        config.containerId = IdResources.adViewContainer;
        config.adSpace = getString(StringIds.admob_mediation_id);
        config.flurryKey = getString(StringIds.flurry_api_key);
        config.flurryAdSpace = getString(StringIds.flurry_adspace_banner);
        return config;
    }

    @Override
    protected MediatorWebConfig getMediatorWebConfig() {
        if (mediatorConfig == null) {
            mediatorConfig = new MediatorWebConfig();
            mediatorConfig.host = getString(StringIds.mediator_host);
            mediatorConfig.appCode = getString(StringIds.mediator_web_code);
            mediatorConfig.linkCode = getString(StringIds.mediator_more_apps_page_name);
        }
        return mediatorConfig;
    }

    /**
     * A new AcceptLogStore is created on every call, so the flag is read fresh each time.
     */
    private boolean isUnlocked() {
        AcceptLogStore storage = new AcceptLogStore(this);
        return storage.isFlagSet();
    }

    /**
     * Does something only when a point system is enabled, both wrappers exist and the product id
     * is known; otherwise the call is silently ignored. Consumption passes no callback.
     */
    public void giveServicePoints(String productId) {
        if (this.shouldSupportInAppBilling() || shouldSupportPointSystemV2()) {
            PointManager pointManager = getPointManagerWrapper();
            ItemManager itemManager = getItemManagerWrapper();
            if (pointManager != null && itemManager != null) {
                Item item = itemManager.getItem(productId);
                if (item != null) {
                    pointManager.consumeItem(item, null);
                }
            }
        }
    }

    @Override
    protected void registerComponentClassMappings(com.cyrilix.prompt.ComponentResolver resolver) {
        Class cls = getClassMapClass();
        ClassRegistrar registrar = null;
        // If instantiation fails, registrar stays null and registerClasses throws NullPointerException.
        try {
            registrar = (ClassRegistrar)cls.newInstance();
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        registrar.registerClasses(resolver);
    }

    /**
     * Hook. When billing is enabled by a public key, setupBillingManager expects this list to be
     * non-null and non-empty.
     */
    protected List getInAppBillingProductIdentifiers() {
        return null;
    }

    /**
     * Hook. A non-empty return value is what turns in-app billing on.
     */
    protected String getInAppBillingPublicKey() {
        return null;
    }

    /**
     * Returns null when the metadata bundle is missing or lacks the key.
     */
    public String getApplicationMetaData(String name) {
        Bundle meta = this.getApplicationMetaData();
        if (meta != null) {
            return meta.getString(name);
        }
        return null;
    }

    /**
     * Returns null, after printing the stack trace, if the own package cannot be found.
     */
    private Bundle getApplicationMetaData() {
        PackageManager pm = this.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return info.metaData;
    }

    public boolean shouldSupportInAppBilling() {
        return !TextUtils.isEmpty(getInAppBillingPublicKey());
    }

    private InAppBillingHelper setupBillingManager() {
        String publicKey = getInAppBillingPublicKey();
        List identifiers = getInAppBillingProductIdentifiers();
        assert !TextUtils.isEmpty(publicKey) && identifiers != null && !identifiers.isEmpty();

        InAppBillingHelper manager =
                new InAppBillingHelper(getApplicationContext(), publicKey, identifiers);
        // Assumes the legacy point manager, which prepareForInAppBilling builds first. Its server
        // id becomes the billing user id that isInAppBillingReady checks.
        PointManagerImpl pointManager = (PointManagerImpl)getPointManagerV1();
        manager.setUserId(pointManager.getServerId());
        return manager;
    }

    public boolean shouldUseSillyTopActivity() {
        // True only below Honeycomb (API 11).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    private void setupPlaylist() {
        // A stored id of 0 means no default playlist exists yet, so one named "Default" is created
        // and its id saved.
        if (PlaylistUtil.getDefaultPlaylistId(getApplicationContext())
                == 0) {
            PlaylistUtil.setDefaultPlaylistId(getApplicationContext(),
                    PlaylistUtil.create(getApplicationContext(), "Default"));
        }
    }

    /**
     * Sends a VIEW intent for the uri to this package's browser activity. SINGLE_TOP together with
     * CLEAR_TOP reuses an existing instance and removes the activities above it.
     */
    public void openUriInMainActivity(Activity activity, Uri uri) {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        setIntentClass(intent, BrowserActivity.class);
        activity.startActivity(intent);
    }

    public void openUrlInMainActivity(Activity activity, String url) {
        openUriInMainActivity(activity, Uri.parse(url));
    }

    /**
     * Returns false instead of throwing when no installed app can handle the browsable VIEW
     * intent.
     */
    public boolean openUriInBrowserApp(Fragment fragment, Uri uri) {
        try {
            fragment.startActivity(newIntentToOpenUriInBrowserApp(fragment.getActivity(), uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean openUriInBrowserApp(Activity activity, Uri uri) {
        try {
            activity.startActivity(newIntentToOpenUriInBrowserApp(activity, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The intent only asks for VIEW on the uri with the BROWSABLE category; the context argument
     * is not put into it.
     */
    public Intent newIntentToOpenUriInBrowserApp(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    public boolean openUrlInBrowserApp(Activity activity, String url) {
        return openUriInBrowserApp(activity, Uri.parse(url));
    }

    public Intent newIntentToOpenUriInSimpleWebViewActivity(Context context, Uri uri) {
        return WebViewActivity.newIntent(context, uri);
    }

    public void openUriInSimpleWebViewActivity(Fragment fragment,
            Uri uri) {
        fragment.startActivity(newIntentToOpenUriInSimpleWebViewActivity(
                fragment.getActivity(), uri));
    }

    public void openUriInSimpleWebViewActivity(Activity activity, Uri uri) {
        activity.startActivity(newIntentToOpenUriInSimpleWebViewActivity(
                activity, uri));
    }

    /**
     * The dialog cannot be cancelled and has only a retry button, which pointifies the same
     * purchase again.
     */
    public AlertDialog.Builder newAlertDialogBuilderForPointifyError(Context context,
            Pointifier pointify, final Purchase purchase, String message) {
        return (new AlertDialog.Builder(context))
                .setTitle(StringIds.iab_pointify_error_title)
                .setMessage(String.format(
                        getString(StringIds.iab_pointify_error_message_format),
                        message))
                .setCancelable(false)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setPositiveButton(StringIds.iab_button_title_retry,
                        new PointifyRetryListener(this, pointify, purchase));
    }

    /**
     * Same layout as the pointify error dialog; its retry button runs the given Runnable.
     */
    public AlertDialog.Builder newAlertDialogBuilderForSynchronizationError(Context context,
            String message, Runnable notificator) {
        return (new AlertDialog.Builder(context))
                .setTitle(StringIds.iab_sync_error_title)
                .setMessage(String.format(
                        getString(StringIds.iab_sync_error_message_format),
                        message))
                .setCancelable(false)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setPositiveButton(StringIds.iab_button_title_retry,
                        new RetryRunnableListener(this, notificator));
    }

    /**
     * An empty message falls back to the please_charge_points text. OK and Cancel report to the
     * receiver; a back-press cancel calls neither listener, because no cancel listener is set.
     */
    public AlertDialog.Builder newAlertDialogBuilderForPointShortage(Context context,
            CharSequence message, ValueCallback resultReceiver) {
        CharSequence content = message;
        if (TextUtils.isEmpty(message)) {
            content = getText(StringIds.please_charge_points);
        } else {
            content = message;
        }
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(StringIds.ok,
                        new ValueCallbackClickListener(this, resultReceiver))
                .setNegativeButton(StringIds.cancel,
                        new CancelResultListener(this, resultReceiver))
                .setCancelable(true);
    }
}
