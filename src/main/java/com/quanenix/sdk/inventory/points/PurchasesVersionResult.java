/*
 * Result of listing purchases since a version. It tells a full purchases array apart from the
 * server's "not_modified" marker.
 */
package com.quanenix.sdk.inventory.points;

import android.text.TextUtils;

import org.json.JSONArray;

public class PurchasesVersionResult extends ApiResult {
  /**
   * Set only from isValid during the super constructor. It must keep no initializer, since one
   * would run after super() and reset it to false.
   */
  private boolean notModified;

  public PurchasesVersionResult(ApiResult result) {
    super(result);
  }

  // Without a purchases array the result is valid only if the server reports "not_modified".
  @Override
  protected boolean isValid() {
    if (super.isValid() && !TextUtils.isEmpty(getData().optString("point")) && !TextUtils.isEmpty(getVersion())) {
      if (getPurchases() == null) {
        // For example, {"point":"5","version":"v2","purchases":"not_modified"} is valid with
        // isModified false, while a payload with no purchases key fails.
        if (getData().optString("purchases", "").equals("not_modified")) {
          notModified = true;
        }
        else
          return false;
      }

      return true;
    }

    return false;
  }

  public long getPoints() {
    return getData().optLong("point");
  }

  public String getVersion() {
    return getData().optString("version");
  }

  public boolean isModified() {
    return !notModified;
  }

  public JSONArray getPurchases() {
    return getData().optJSONArray("purchases");
  }
}
