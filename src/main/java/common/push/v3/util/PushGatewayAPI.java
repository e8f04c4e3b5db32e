/*
 * Registers the device with a push gateway and reports blocked messages to it, both as JSON POST
 * requests. register() and sendBlock() each resolve the base URL through getApiPrefix() and append
 * a script path. They then pass the JSON body to sendRequest(), which reads the whole reply and
 * parses its "meta" object into a Result. register() returns failures as a Result, while
 * sendBlock() drops them and returns nothing.
 */
package common.push.v3.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import common.push.PushNotification;
import common.push.v3.Consts;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PushGatewayAPI
{
	/**
	 * Timeouts for both calls below come from the "timeout" preference in milliseconds, defaulting
	 * to Consts.TIMEOUT_MS (10 s) for connect and again for read.
	 */
	private static final String TAG = PushGatewayAPI.class.getSimpleName();

	/**
	 * Reads the string resource named "push__api_prefix" at run time, so an app can set the
	 * gateway URL in its own resources. An empty value falls back to the prefix derived from the
	 * package name.
	 */
	public static String getApiPrefix(Context context)
	{
		String ret;

		ret = context.getString(context.getResources().getIdentifier("push__api_prefix", "string", context.getPackageName()));
		if(!TextUtils.isEmpty(ret))
			return ret;
		return getDefaultApiPrefix(context);
	}

	public static String getDefaultApiPrefix(Context context)
	{
		final String packageName;
		final String[] packeges;
		final String[] names;

		packageName = context.getPackageName();
		packeges = TextUtils.split(packageName, "\\.");
		names = new String[2];
		// The first two package segments, reversed, form the host name
		for(int i = 0;i < names.length; i++)
		{
			final int iname;
			iname = names.length - (i + 1);
			if(iname < 0)
				return null;
			names[iname] = packeges[i];
		}

		return "https://" + TextUtils.join(".", names);
	}

	/**
	 * Posts to "<prefix>/register.php" and copies the reply's "token" into result.token, which is
	 * "" when the reply has none. Any exception, including an empty prefix, comes back as
	 * statusCode 400 with its message and the exception itself, so callers check isStatusOk()
	 * instead of catching.
	 */
	public static Result register(Context context, RegisterParam registerParam)
	{
		SharedPreferences pref;
		int timeout;

		pref = PushNotification.getPreferences(context);
		timeout = pref.getInt("timeout", Consts.TIMEOUT_MS);
		try
		{
			String apiPrefix;
			apiPrefix = getApiPrefix(context);
			if(TextUtils.isEmpty(apiPrefix))
				throw new IllegalStateException("empty api prefix");

			JSONObject postData;
			String url;
			Result result;

			postData = new JSONObject();
			postData.put("package_id", registerParam.packageId);
			postData.put("gcm_token", registerParam.registrationId);
			if(!TextUtils.isEmpty(registerParam.idfa))
				postData.put("idfa", registerParam.idfa);
			if(null != registerParam.locale)
				postData.put("locale", registerParam.locale.toString());
			if(null != registerParam.tz)
			{
				postData.put("tz", registerParam.tz.getID());
				// getOffset gives milliseconds at the current instant, daylight saving included,
				// so a zone at UTC+9 sends 32400000 / 1000 = 32400 seconds.
				postData.put("tz_offset", registerParam.tz.getOffset(System.currentTimeMillis()) / 1000);
			}
			if(!TextUtils.isEmpty(registerParam.referrer))
				postData.put("referrer", registerParam.referrer);
			url = apiPrefix + "/register.php";

			result = sendRequest(url, postData.toString(), timeout);
			result.token = result.responseJSON.optString("token");

			return result;
		}
		catch(Exception e)
		{
			Result errorResult;

			errorResult = new Result();
			errorResult.statusCode = 400;
			errorResult.message = e.getMessage();
			errorResult.exception = e;

			return errorResult;
		}
	}

	/**
	 * Sends only when both a prefix and the token saved under "pushApiToken" exist. The reply is
	 * discarded and I/O or JSON failures are swallowed, so the caller never learns the outcome.
	 */
	public static void sendBlock(Context context, String messageId)
	{
		SharedPreferences pref;
		String token;
		int timeout;
		String apiPrefix;

		pref = PushNotification.getPreferences(context);
		token = pref.getString("pushApiToken", null);
		timeout = pref.getInt("timeout", Consts.TIMEOUT_MS);

		apiPrefix = getApiPrefix(context);

		if(!TextUtils.isEmpty(apiPrefix) && !TextUtils.isEmpty(token))
		{
			try
			{
				JSONObject postData;
				String url;

				postData = new JSONObject();
				postData.put("package_id", context.getPackageName());
				postData.put("token", token);
				postData.put("message_id", messageId);
				url = apiPrefix + "/block.php";

				sendRequest(url, postData.toString(), timeout);
			}
			catch(IOException | JSONException e)
			{
			}
		}
	}

	/**
	 * Redirects are not followed, and the one timeout value applies both to connecting and to each
	 * read. An HTTP error status makes getInputStream throw IOException, and a body that is not a
	 * JSON object throws JSONException; both reach the caller.
	 */
	private static Result sendRequest(String urlString, String postData, int timeout) throws IOException, JSONException
	{
		HttpURLConnection connection = null;
		try
		{
			URL url;
			StringBuffer buffer;

			// Build.VERSION.SDK is the API level as a string. Below level 8, keep-alive is
			// switched off for the whole process, which affects every later HttpURLConnection.
			if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO)
				System.setProperty("http.keepAlive", "false");

			url = new URL(urlString);
			connection = (HttpURLConnection)url.openConnection();

			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(false);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");

			{
				BufferedWriter output;

				// Getting the output stream already opens the connection, so the later connect()
				// call has no further effect.
				output = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
				output.write(postData);
				output.close();
			}

			connection.connect();

			{
				BufferedReader input;
				char[] readBuffer;

				input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				readBuffer = new char[1024];
				buffer = new StringBuffer();

				int readLength;
				while((readLength = input.read(readBuffer)) > 0)
					buffer.append(readBuffer, 0, readLength);

				input.close();
			}

			connection.disconnect();
			// Clearing the reference stops the finally block from disconnecting a second time.
			// That block only acts when an exception left the connection open.
			connection = null;

			{
				Result result;
				JSONObject jsonObject;

				result = new Result();
				jsonObject = new JSONObject(buffer.toString());
				{
					JSONObject meta;

					meta = jsonObject.optJSONObject("meta");
					// These are the gateway's own "meta" status and message, not the HTTP status
					// code. Absent keys give 0 and "".
					result.statusCode = meta.optInt("status");
					result.message = meta.optString("msg");
				}
				result.responseBody = buffer.toString();
				result.responseJSON = jsonObject;

				return result;
			}
		}
		finally
		{
			if(connection != null)
			{
				connection.disconnect();
			}
		}
	}

	/**
	 * What register() sends to the push gateway; empty optional fields are left out.
	 */
	public static class RegisterParam
	{
		public String packageId;
		public String registrationId;
		public String idfa;
		public String referrer;
		public Locale locale;
		public TimeZone tz;
	}

	/**
	 * The gateway's answer: statusCode and message come from its "meta" object, or are 400 and the
	 * exception's message when the call failed.
	 */
	public static class Result
	{
		public int statusCode;
		public String message;
		public Exception exception;
		public String token;
		public String responseBody;
		public JSONObject responseJSON;

		public boolean isStatusOk()
		{
			return statusCode == 200;
		}
	}
}
