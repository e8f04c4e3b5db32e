/*
 * Result of a purchase or refund, which on success needs non-empty "point" and "version" fields or
 * becomes ERROR_UNKNOWN. The purchases array is optional and is null when absent or not an array.
 */
package com.quanenix.sdk.inventory.points;

import android.text.TextUtils;

import org.json.JSONArray;

public class PurchasesResult extends ApiResult {

  public PurchasesResult(ApiResult result) {
    super(result);
  }

  @Override
  protected boolean isValid() {
    return super.isValid() && !TextUtils.isEmpty(getData().optString("point")) && !TextUtils.isEmpty(getVersion());
  }

  public long getPoints() {
    return getData().optLong("point");
  }

  public String getVersion() {
    return getData().optString("version");
  }

  public JSONArray getPurchases() {
    return getData().optJSONArray("purchases");
  }
}
