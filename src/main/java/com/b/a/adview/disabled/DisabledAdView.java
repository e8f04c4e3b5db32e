/*
 * Gates AdView loading behind one static flag shared by every instance; it starts true, and load
 * defers to the superclass only while it stays on.
 */
package com.b.a.adview.disabled;

import android.content.Context;

import com.b.a.adview.AdView;

public class DisabledAdView extends AdView {

  private static boolean enabled = true;

  public static boolean isAdvertisementEnabled() {

    return enabled;
  }

  public static void setAdvertisementEnabled(boolean enabled) {

    DisabledAdView.enabled = enabled;
  }

  @Override
  public void load() {

    // When disabled, load returns without calling super.load.
    if (DisabledAdView.isAdvertisementEnabled()) {
      super.load();
    }
  }

  protected DisabledAdView(Context context, String applicationId) {

    super(context, applicationId);
  }
}
