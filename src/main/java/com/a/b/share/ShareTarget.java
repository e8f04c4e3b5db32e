/*
 * Destinations a share can go to; getShareText and isSupported branch on them.
 */
package com.a.b.share;

public enum ShareTarget {
	Twitter, FacebookSharer, Line, WhatsApp, Others,
}
