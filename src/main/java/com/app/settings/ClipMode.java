/*
 * Enumerates two clip modes, Standard and Clipper, with no behaviour attached.
 */
package com.app.settings;

public enum ClipMode {
	Standard, Clipper
}
