/*
 * Receives the outcome of a HEAD request as a Bundle holding "filesize", or null when no size was
 * obtained.
 */
package com.app.settings;

import android.os.Bundle;

abstract interface BundleCallback
{
  public abstract void onBundle(Bundle paramBundle);
}
