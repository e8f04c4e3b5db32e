/*
 * Result of a points query. A success without a non-empty "point" field is downgraded to
 * ERROR_UNKNOWN, and getPoints reads that field as a long.
 */
package com.quanenix.sdk.inventory.points;

import android.text.TextUtils;

public class PointsResult extends ApiResult {

  public PointsResult(ApiResult result) {
    super(result);
  }

  @Override
  protected boolean isValid() {
    return super.isValid() && !TextUtils.isEmpty(getData().optString("point"));
  }

  public long getPoints() {
    return getData().optLong("point");
  }
}
