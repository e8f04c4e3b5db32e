/*
 * Turns a MediaItem into a Download. It picks a handler for the page URI when one applies and
 * builds resolve options from preferences; otherwise it downloads the media URI directly. The type
 * code picks the folder and the generic name, and a FileNameResolver defers applySuffix until the
 * target file is known.
 */
package com.app.settings;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.settings.download.Download;
import com.b.a.videoresolve.HandlerRegistry;
import com.b.a.videoresolve.LegacyMediaHandler;
import com.b.a.videoresolve.ResolveOptions;
import com.b.a.videoresolve.YouTubeResolver;

import java.io.File;

public class DownloadHelper {

	public static Download createDownload(final Context context, final MediaItem mediaItem) {
		Download download = null;

		final int type = mediaItem.getType();

		final String fileName = mediaItem.getFileName();
		final String folderName = folderName(type);
		final Uri pageUri = mediaItem.getPageUri();
		final Uri mediaUri = mediaItem.getMediaUri();
		final String youtubeFormat;
		// This branch needs a non-empty string from useHqYoutubeFormat; it then uses the
		// registered youtube handler, or a new YouTubeResolver if there is none.
		if (pageUri != null && !TextUtils.isEmpty(youtubeFormat = useHqYoutubeFormat(context, mediaItem))) {
			LegacyMediaHandler handler = HandlerRegistry.getInstance().findLegacyHandler("youtube");
			if (handler == null) {
				// Fall back to the default YouTube handler.
				handler = new YouTubeResolver();
			}
			final ResolveOptions reqOptions = new RequestParamsBuilder().putParam(
					"youtube_pref_fmts",
					youtubeFormat).buildFor(handler);

			download = new Download(pageUri, fileName, folderName, reqOptions, handler, mediaUri);
			
		} else if (pageUri != null) {
			// Any other page URI needs a registered handler; with none, download stays null and
			// the fallback below applies.
			final LegacyMediaHandler handler = HandlerRegistry.getInstance().findLegacyForUri(pageUri);
			if (handler != null) {
				final ResolveOptions reqOptions = buildFormatOptions(context).buildFor(handler);
				download = new Download(pageUri, fileName, folderName, reqOptions, handler, mediaUri);
			}
		}

		if (download == null) {
			// Fallback that fetches mediaUri itself with no handler or options, which also covers
			// a null pageUri.
			download = new Download(mediaUri, fileName, folderName, (String) null, null);
		}
		// For example, type 1 gives "Movie", and an unknown type gives "File".
		download.setCustomFileName(typeName(type));
		download.setFileResolver(new FileNameResolver(type));
		return download;
	}

	private static RequestParamsBuilder buildFormatOptions(final Context context) {
		final RequestParamsBuilder builder = new RequestParamsBuilder();
		// The preference defaults to true when unset. It only reorders the vimeo quality list,
		// giving hd,sd,mobile when on, and leaves the youtube formats empty either way.
		if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
				"youtube.downloadHQVideos", true)) {
			builder.putParam("youtube_pref_fmts", "");
			builder.putParam("vimeo.preferredQuality", "hd,sd,mobile");
		} else {
			builder.putParam("youtube_pref_fmts", "");
			builder.putParam("vimeo.preferredQuality", "sd,mobile,hd");
		}
		return builder;
	}

	public static String typeName(final int type) {
		String name;
		switch (type) {
		case 2: // document
			name = "Document";
			break;
		case 3: // image
			name = "Image";
			break;
		case 1: // video
			name = "Movie";
			break;
		default:
			name = "File";
			break;
		}
		return name;
	}

	/**
	 * Adds to file name missing suffixes.
	 */
	static File applySuffix(final int type, final File targetFile, final File tempFile) {
		File newFile = targetFile;
		
		// Type 0, or a name whose extension already maps to the same type, is kept. For example,
		// type 2 with target report gives report.pdf, because typeFromUri returns 0 for a name
		// without a dot.
		if( type != 0 && type != FileTypes.typeFromUri(Uri.fromFile(targetFile))) {

			switch (type) {
			case 2: // document
				newFile = new File(targetFile.getParentFile(), targetFile.getName() + ".pdf");
				break;
			case 3: // image
				// Images are named from the downloaded bytes in tempFile, not from the URL; with
				// no recognised header the name stays unchanged. Type 1 has no case here.
				final String imageSuffix = FileTypes.imageSuffix(tempFile);
				if (imageSuffix != null) {
					newFile = new File(targetFile.getParentFile(), targetFile.getName() + "."
							+ imageSuffix);
				} else {
					Log.i(BaseApplication.TAG, "no appropriate suffix found for " + targetFile.getName());
				}
				break;
			}
		}
		return newFile;
	}

	public static String folderName(final int type) {
		String folderName;
		switch (type) {
		case 3: // image
			folderName = "Pictures";
			break;
		case 1: // video
			folderName = "Movies";
			break;
		case 2: // document
		default:
			folderName = "Downloads";
			break;
		}
		return folderName;
	}

	private static String useHqYoutubeFormat(final Context context, final MediaItem mediaItem) {
		// Returns an empty string for youtube video items when the HQ preference is on or unset,
		// and null otherwise.
		if ("youtube".equals(mediaItem.getSource()) && 1 == mediaItem.getType()
				&& PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
						"youtube.downloadHQVideos", true)) {
			return "";
		} else {
			return null;
		}
	}

}
