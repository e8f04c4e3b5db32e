/*
 * Points a Volley NetworkImageView at a thumbnail URL. For a null or empty URL, it sets the URL to
 * null and clears the bitmap instead.
 */
package app.playlist.util;

import android.text.TextUtils;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.ImageLoader;

public class ThumbnailUtil {
	private static void setDefaultImage(NetworkImageView imageView) {
		imageView.setImageBitmap(null);
	}

	public static void setThumbnailUrl(ImageLoader imageLoader,
			NetworkImageView imageView, String thumbnailUrl) {
		if (TextUtils.isEmpty(thumbnailUrl)) {
			imageView.setImageUrl(null, imageLoader);
			setDefaultImage(imageView);
		} else {
			imageView.setImageUrl(thumbnailUrl, imageLoader);
		}
	}
}
