/*
 * Plain holder of share menu flags; the menu item ids start as an empty array rather than null.
 */
package com.app.settings;

public class ShareOptions {
    public int[] menuItemIds = new int[0];
    public boolean showAds;
    public boolean showPoints;
    public boolean showShare;
}
