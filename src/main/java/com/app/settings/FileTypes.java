/*
 * Classifies files by name extension and by leading bytes, using the type codes DownloadHelper
 * uses: 1 video, 2 document, 3 image, and 0 when nothing matches.
 */
package com.app.settings;

import android.net.Uri;

import com.media.core.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

public class FileTypes {

	public static List imageExtensions = Arrays.asList("tiff", "", "gif", "jpeg", "jpg", "png", "bmp");
	public static List videoExtensions = Arrays.asList("mp4", "m4v", "3gp", "flv", "webm", "mov", "avi");

	/**
	 * Detect a type of a file based on its name.
	 */
	public static int typeFromUri(Uri uri) {
		int type = 0;
		String fileName = uri.getLastPathSegment();
		if (fileName != null) {
			int dot = fileName.lastIndexOf('.');
			// dot > 0 skips names with no dot and names that start with one, such as .mp4.
			// Matching is case-sensitive, so clip.mp4 gives 1 but CLIP.MP4 gives 0.
			if (dot > 0) {
				String suffix = fileName.substring(dot + 1);
				if ("pdf".equals(suffix)) {
					type = 2; // document
				} else if (videoExtensions.contains(suffix)) {
					type = 1; // video
				} else if (imageExtensions.contains(suffix)) {
					type = 3; // image
				}
			}
		}
		return type;
	}

	public static String imageSuffix(final File file) {
		String imageSuffix = null;
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			// A missing file yields null instead of an exception.
			return imageSuffix;
		}
		// Eight bytes cover the longest signature checked in sniffImageType.
		final byte[] bytes = StreamUtils.readBytes(inputStream, 8L);

		imageSuffix = sniffImageType(bytes);

		return imageSuffix;
	}

	/** Detect common image file formats by checking their headers */
	private static String sniffImageType(final byte[] bytes) {
		// Signatures are tested in order and the first match wins; null means no known image
		// header.
		String result;
		if (startsWith(bytes, new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff})) {
			result = "jpg";
		} else if (startsWith(bytes, new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'})) {
			result = "png";
		} else if (startsWith(bytes, new byte[] {'I', 'I', '*', 0}) || startsWith(bytes, new byte[] {'M', 'M', 0, '*'})) {
			result = "tiff";
		} else if (startsWith(bytes, new byte[] {'G', 'I', 'F', '8'})) {
			result = "gif";
		} else if (startsWith(bytes, new byte[] {'B', 'M'})) {
			result = "bmp";
		} else {
			result = null;
		}
		return result;
	}

	private static boolean startsWith(final byte[] bytes, final byte[] prefix) {
		boolean containsPrefix = false;
		// A buffer shorter than the prefix, such as one from an empty file, never matches.
		if (bytes.length >= prefix.length) {
			containsPrefix = true;
			for (int i = 0, l = prefix.length; i < l; i++) {
				if (bytes[i] != prefix[i]) {
					containsPrefix = false;
					break;
				}
			}
		}
		return containsPrefix;
	}

}
