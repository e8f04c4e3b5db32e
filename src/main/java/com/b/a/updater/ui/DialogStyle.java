/*
 * MarketApp shows one Update button for the detail URI; NoraApp shows download and detail buttons.
 */
package com.b.a.updater.ui;

public enum DialogStyle {
	MarketApp, NoraApp
}
