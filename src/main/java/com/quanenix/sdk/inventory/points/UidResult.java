/*
 * Result of uid generation; a success without a non-empty "uid" value is downgraded to
 * ERROR_UNKNOWN.
 */
package com.quanenix.sdk.inventory.points;

import android.text.TextUtils;

public class UidResult extends ApiResult {

  public UidResult(ApiResult result) {
    super(result);
  }

  @Override
  protected boolean isValid() {
    return super.isValid() && !TextUtils.isEmpty(getUid());
  }

  public String getUid() {
    return getData().optString("uid");
  }
}
