/*
 * Empty options type; the Dailymotion resolver takes no settings.
 */
package com.b.a.videoresolve;

class DailymotionOptions implements ResolveOptions {
}
