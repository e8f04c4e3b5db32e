/*
 * Builds Volley request queues and image loaders wired to CustomNetwork, so file and x-thumbnail
 * URLs load alongside HTTP ones. Responses are cached on disk in a "volley" folder under the app
 * cache directory, capped at maxBytes.
 */
package app.playlist.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class VolleyUtil {
    /** Default on-disk cache directory. */
    private static final String DEFAULT_CACHE_DIR = "volley";
    
    public static ImageLoader createImageLoader(Context context, int maxBytes) {
        // Each call builds and starts a separate request queue, so the returned loader is the unit
        // to keep and reuse.
        return new ImageLoader(createRequestQueue(context, maxBytes), new BitmapCache());
    }
    
    public static RequestQueue createRequestQueue(Context context, int maxBytes) {
        return createRequestQueue(context, null, maxBytes);
    }
    
    public static RequestQueue createRequestQueue(
            Context       context, 
            HttpStack stack, 
            int           maxBytes) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        String userAgent = "volley/0";

        try {
            String packageName = context.getPackageName();
            
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Use default userAgent.
        }

        // HurlStack, as on API 9 on; the user agent was only used by the Apache client below it.
        if (stack == null) {
            stack = new HurlStack();
        }

        // A null stack becomes HurlStack, wrapped by CustomNetwork.
        CustomNetwork network = new CustomNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, maxBytes), network);
        // start() launches the cache and network dispatcher threads. Until then, added requests
        // only wait in the queue.
        queue.start();

        return queue;
    }
}
