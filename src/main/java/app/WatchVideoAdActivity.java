package app;

import android.content.Context;
import android.content.Intent;

import com.app.settings.BaseApplication;
import com.app.settings.ComponentResolver;
import com.app.settings.WebViewActivity;
import com.melvinor.ids.LayoutIds;

/**
 * Shows the page about earning points by watching video ads.
 */
public class WatchVideoAdActivity extends WebViewActivity {
	public static Intent newIntent(Context context) {
		BaseApplication application = (BaseApplication) context.getApplicationContext();
		Intent intent = WebViewActivity.newIntent(context,
				application.getUriCollection().pointLinks.pointVideoAdUri,
				LayoutIds.webview_point_video_ad);
		intent.setClass(context, ComponentResolver.mapActivity(WatchVideoAdActivity.class));
		return intent;
	}
}
