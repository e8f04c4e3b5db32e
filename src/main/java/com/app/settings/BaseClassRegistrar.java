/*
 * Registers the app's component classes with a ComponentResolver. registerClasses builds a mapper
 * from the resolver and the package name a subclass supplies, maps ten activity names and one
 * service name to local classes, then adds redirects for four activity classes and one service
 * class. The names given to mapActivity do not all match the class names, for example
 * "MainActivity" maps to BrowserActivity.
 */
package com.app.settings;

import app.MediaPlayerService;
import app.WatchVideoAdActivity;
import app.playlist.activity.PlaylistActivity;
import app.playlist.activity.PlaylistVideoActivity;
import app.playlist.activity.VideoPlayActivity;
import com.app.settings.points.ItemChooserActivity;
import com.cyrilix.prompt.ComponentClassMapper;
import com.cyrilix.prompt.ComponentClassUtil;
import com.cyrilix.prompt.ComponentResolver;

public abstract class BaseClassRegistrar implements ClassRegistrar {
	
  /**
   * Supplies the package that createMapper pairs with the resolver; each concrete registrar
   * decides it.
   */
  protected abstract String getPackageName();

  @Override
  public void registerClasses(ComponentResolver resolver) {
    String pkg = getPackageName();
    ComponentClassMapper mapper = ComponentClassUtil.createMapper(resolver, pkg);
    mapper.mapActivity("SplashActivity", SplashActivity.class);
    mapper.mapActivity("SillyTopActivity", TopActivity.class);
    mapper.mapActivity("MainActivity", BrowserActivity.class);
    mapper.mapActivity("LinksActivity", LinkListActivity.class);
    mapper.mapActivity("BookmarksActivity", BookmarkActivity.class);
    mapper.mapActivity("DownloadActivity", DownloadViewActivity.class);
    mapper.mapActivity("SimpleWebViewActivity", WebViewActivity.class);
    mapper.mapActivity("PurchaseActivity", PurchaseActivity.class);
    mapper.mapActivity("SettingActivity", SettingsActivity.class);
    mapper.mapActivity("ItemChooserActivity", ItemChooserActivity.class);
    mapper.mapService("DownloadService", PlaylistDownloadService.class);

   	// Each redirect names the same class as both source and target, and these go straight to the
   	// resolver rather than through the mapper.
   	resolver.addActivityRedirect(PlaylistActivity.class, PlaylistActivity.class);
   	resolver.addActivityRedirect(PlaylistVideoActivity.class, PlaylistVideoActivity.class);
   	resolver.addActivityRedirect(VideoPlayActivity.class, VideoPlayActivity.class);
   	resolver.addServiceRedirect(MediaPlayerService.class, MediaPlayerService.class);
   	
   	resolver.addActivityRedirect(WatchVideoAdActivity.class, WatchVideoAdActivity.class);
  }
}
