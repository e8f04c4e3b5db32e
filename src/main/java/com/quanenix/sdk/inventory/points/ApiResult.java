/*
 * Pairs a result code with the server's JSON payload. Subclasses override isValid to check the
 * payload for their request, and their copy constructors re-run that check on a generic result.
 */
package com.quanenix.sdk.inventory.points;

import org.json.JSONObject;

public class ApiResult {

  public static final String SUCCESS = "0000";
  public static final String ERROR_NETWORK = "Z100";
  public static final String ERROR_JSON = "Z200";
  public static final String ERROR_UNKNOWN = "Z201";
  public static final String ERROR_USER = "Z900";

  private String code = "Z999";
  private JSONObject data;

  public ApiResult(String code, JSONObject data) {
    this.code = code;
    this.data = data;

    // A success whose payload fails validation is reported as ERROR_UNKNOWN.
    if (SUCCESS.equals(this.code) && !isValid()) {
      this.code = ERROR_UNKNOWN;
    }
  }

  public ApiResult(ApiResult result) {
    this(result.getCode(), result.getData());
  }

  public boolean isSuccess() {
    return SUCCESS.equals(code);
  }

  public String getCode() {
    return code;
  }

  /**
   * Null for ERROR_NETWORK, ERROR_JSON and ERROR_USER results, so subclass getters that read it
   * belong after a positive isSuccess.
   */
  public JSONObject getData() {
    return data;
  }

  /**
   * Runs from the constructor before any subclass field initializers; the base version accepts any
   * payload.
   */
  protected boolean isValid() {
    return true;
  }

}
