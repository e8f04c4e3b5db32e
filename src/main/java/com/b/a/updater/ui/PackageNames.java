/*
 * Derives a company domain from a package name by reversing its first two segments.
 */
package com.b.a.updater.ui;

import android.content.Context;

import java.util.regex.Pattern;

public class PackageNames {
	private static String dotPattern = Pattern.quote(".");

	public static String companyOf(Context context) {
		return companyOf(context.getPackageName());
	}

	public static String companyOf(String packageName) {
		// A leading test. prefix is dropped first, so test.com.foo.bar gives foo.com.
		if (packageName.startsWith("test.")) {
			packageName = packageName.substring(5);
		}

		// Limit 3 keeps everything after the second dot in one piece; fewer than three segments
		// yield null.
		String[] result = packageName.split(dotPattern, 3);
		String company = null;
		if (result.length > 2) {
			company = result[1] + "." + result[0];
		}
		return company;
	}

}
