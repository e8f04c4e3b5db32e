/*
 * Turns a finished HTTP exchange into an ApiResult for the pending request's callback. The outcome
 * is a transport failure, unparseable JSON, a server error or a success.
 */
package com.quanenix.sdk.inventory.points;

import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class HttpResponseParser implements HttpResponseListener {
  final PointsApi client;
  final ResultCallback callback;

  HttpResponseParser(PointsApi client, ResultCallback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onComplete(HttpRequestRunner runner, boolean success) {
    if (!success) {
      callback.onResult(new ApiResult(ApiResult.ERROR_NETWORK, null));
    }
    else {
      final String jsonString;
      final JSONObject jo;
      final String status;
      try {
        jsonString = new String(runner.getResponseBody());
        jo = new JSONObject(jsonString);
        final String s = jo.getString("status");
        // A body without a "status" key throws and becomes ERROR_JSON. A status other than "ok"
        // takes the server's error_code, so {"status":"ng","error_code":"E1"} gives code E1 with
        // the object as data.
        status = "ok".equals(s) ? ApiResult.SUCCESS : jo.optString("error_code", ApiResult.ERROR_UNKNOWN);
      }
      catch (JSONException e) {
        callback.onResult(new ApiResult(ApiResult.ERROR_JSON, null));
        return;
      }

      // Kept outside the try so that a JSONException thrown by the callback does not trigger a
      // second, ERROR_JSON delivery.
      callback.onResult(new ApiResult(status, jo));
    }
  }
}
