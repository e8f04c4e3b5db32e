/*
 * Callback through which PageSource reports each found element; type 0 with null arguments marks
 * the end.
 */
package com.app.settings;

import android.net.Uri;

import java.util.Map;

public abstract interface ParseListener
{
  public abstract void onLink(int paramInt, Uri paramUri, String paramString, Map paramMap);
}
