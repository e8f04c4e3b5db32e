/*
 * Tells UpdateHandler.shouldOpen which dialog button produced the URI being opened.
 */
package com.b.a.updater.ui;

public enum DownloadMode {
	DirectDownload,
	Detail
}
