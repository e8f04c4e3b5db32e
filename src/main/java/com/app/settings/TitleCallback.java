/*
 * Receives a video title, or null when none was found.
 */
package com.app.settings;

abstract interface TitleCallback
{
  public abstract void onTitle(String paramString);
}
