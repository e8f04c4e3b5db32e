/*
 * Fetches one ad description as JSON over HTTP in the background and returns it as a flat HashMap
 * for the caller's onPostExecute. doInBackground turns its arguments into strings and calls
 * fetchAds. fetchAds builds the URL from the sid and shown ids, sends the user agent, local IPv4
 * address and a uid/fq cookie, and parses the body only on status 200. Any exception is swallowed
 * and the map built so far is returned, so an empty map means no ad. A dialog can cancel the task
 * through onCancel.
 */
package app.ticker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.cookie.params.CookieSpecPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdFetchTask extends AsyncTask implements DialogInterface.OnCancelListener {
	final String logTag = "AdTickerView";
	Context context;
	
	public AdFetchTask(Context context){
		this.context = context;
	}
	
	// IPアドレスを取得
	public String localIpAddress() {
	    // Returns the first non-loopback IPv4 address in interface enumeration order. IPv6
	    // addresses are skipped. Returns null when nothing matches or the enumeration throws.
	    try {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                if (!inetAddress.isLoopbackAddress()) {
	                	if(InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
	                		return inetAddress.getHostAddress();
	                	}
	                }
	            }
	        }
	    } catch (Exception e) {
	        Log.e("IP Address", e.toString());
	    }
	    return null;
	}
	
	
	/**
	 * params must be [0] sid, [1] user agent, [2] uid, [3] fq, [4] shown ids. Only 0 and 4 go into
	 * the URL, inserted as given. Returns an empty map on any status other than 200.
	 */
	protected HashMap fetchAds(String...params){
    	HashMap mapAds = new HashMap();
    	String adlinkSrc = String.format("http://api.feed.example/ad/json/?sid=%s&app=1&version=2.6&aid=%s",params[0],params[4]);
    	try {
    		StringBuilder url = new StringBuilder(adlinkSrc);
    			
    		HttpGet httpGet = new HttpGet(url.toString());
    		HttpParams httpParams = new BasicHttpParams();
    	    // タイムアウト設定
    		httpParams.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT,1000);
    	    // Both the connect and read timeouts are 1000 ms. A slower server raises an exception,
    	    // which ends in the returned map with nothing added.
    	    httpParams.setIntParameter(HttpConnectionParams.SO_TIMEOUT,1000);
    	    HttpClient httpClient = new DefaultHttpClient(httpParams);
        	httpClient.getParams().setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
            httpClient.getParams().setParameter(CookieSpecPNames.SINGLE_COOKIE_HEADER, true);

			httpGet.setHeader("User-Agent", String.format("%s",params[1]));
			// When no address is found, String.format renders null as the text "null".
			httpGet.setHeader("X-Forwarded-For", String.format("%s",this.localIpAddress()));
			// uid and fq travel in one Cookie header value. SINGLE_COOKIE_HEADER above is set to
			// match this.
			httpGet.setHeader("Cookie", String.format("uid=%s;fq=%s",params[2],params[3]));

    	    HttpResponse res = httpClient.execute(httpGet);
    	    int status = res.getStatusLine().getStatusCode();
    	    Log.d("AdTickerView_Status:", String.format("%d", status));
    		if (HttpStatus.SC_OK == status) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
    		    res.getEntity().writeTo(out);
    		    String responseString = out.toString();
    			JSONObject reqObjResponse = new JSONObject(responseString);

    			if(reqObjResponse.length()>0){
    				JSONArray reqAry;
    					reqAry = reqObjResponse.getJSONArray("ads");
    	    			// Every ad entry writes the same keys, so with several ads the last
    	    			// non-empty title, href and src seen are the ones kept.
    	    			for(int i=0;i<reqAry.length();i++){
    	    				JSONObject reqObj = reqAry.getJSONObject(i);
    	    				//title
    	    				if(!reqObj.getString("title").isEmpty()){
    	    					// Only the title is URL-decoded. href and src are stored exactly
    	    					// as received.
    	    					mapAds.put("title",URLDecoder.decode(reqObj.getString("title"),"UTF-8"));
    	    				}
    	    				//href
    	    				if(!reqObj.getString("href").isEmpty()){
    	    					mapAds.put("href",reqObj.getString("href"));
    	    				}
    	    				//src
    	    				if(!reqObj.getString("src").isEmpty()){
    	    					mapAds.put("src",reqObj.getString("src"));
    	    				}
    	    			}


	    			// The top-level rotation, color, aid and fq are copied only when a title was
	    			// stored. A JSON null fq becomes an empty string, so later toString calls on
	    			// it yield text.
	    			if(((String) mapAds.get("title")).length() > 0){
	    				mapAds.put("rotation",String.format("%s",reqObjResponse.getString("rotation"))); 
	    				mapAds.put("color",String.format("%s",reqObjResponse.getString("color")));
	    				mapAds.put("aid",String.format("%s",reqObjResponse.getString("aid")));

	    				if(reqObjResponse.isNull("fq")){
	    					mapAds.put("fq","");
	    				} else {
		    				mapAds.put("fq",String.format("%s",reqObjResponse.getString("fq")));
	    				}
	    			}
	    			// status is added whenever the response object has any key, even if no ad
	    			// fields were stored.
	    			mapAds.put("status","200");

    			}
    			
                httpClient.getConnectionManager().shutdown();
    		}
    		
    	} catch (Exception e) {
    	}
    	
    	return mapAds;
	}
	protected void logProgress(Integer... progress) {
		Integer firstVal = progress[0];
		Log.d(logTag, "onProgressUpdate - " + firstVal);
	}
	@Override
	protected Object doInBackground(Object... params) {
		// Casts each argument to String. A non-string argument throws ClassCastException on the
		// worker thread.
		String[] strParams = new String[params.length];
		for (int i = 0, length = params.length; i < length; i++) {
		  strParams[i] = (String) params[i];
		}
		return fetchAds(strParams);
	}
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		Log.d(logTag, "Dialog onCancell... calling cancel(true)");
		// cancel(true) may interrupt the worker. After cancellation AsyncTask calls onCancelled
		// instead of onPostExecute.
		this.cancel(true);
	}
	@Override
	protected void onCancelled() {
		Log.d(logTag, "onCancelled");
	}
	@Override
	protected void onPreExecute() {
	}
	@Override
	protected void onProgressUpdate(Object... progress) {
		// Casts the progress values to Integer, only so they can be logged.
		Integer[] progressValues = new Integer[progress.length];
		for (int i = 0, length = progress.length; i < length; i++) {
		  progressValues[i] = (Integer) progress[i];
		}
		logProgress(progressValues);
	}
}
