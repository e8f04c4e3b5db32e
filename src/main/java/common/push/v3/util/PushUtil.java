/*
 * Turns a push message Bundle into what the user sees: title, body, ticker and button texts, and
 * then a system notification, a dialog, or a launch of the app. Each text getter passes
 * createText() the message's literal text, its template resource name, its template arguments and
 * a default resource name. createIntent() targets the launcher activity found by
 * findMainActivityComponent() and carries the whole Bundle. The display methods build on that
 * intent.
 */
package common.push.v3.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import common.push.v3.activity.PushDialogActivity;

import java.util.List;

public class PushUtil
{
	@SuppressWarnings("unused")
	private static final String TAG = PushUtil.class.getSimpleName();

	public static String createBody(Context context, Bundle bundle)
	{
		return createText(context, bundle.getString("body"), bundle.getString("bodyTemplate"), bundle.getStringArray("bodyTemplateArgs"), "ane_push_default_body");
	}

	public static String createCancel(Context context, Bundle bundle)
	{
		return createText(context, bundle.getString("cancel"), bundle.getString("cancelTemplate"), bundle.getStringArray("cancelTemplateArgs"), "ane_push_default_cancel");
	}

	public static Intent createIntent(Context context, Bundle bundle)
	{
		ComponentName component;
		Intent intent;

		component = findMainActivityComponent(context);
		if(component == null)
			return null;
		intent = new Intent();
		intent.setComponent(component);
		intent.setData(Uri.parse("common.push://invoke"));
		intent.putExtra("pushMessage", bundle);

		return intent;
	}

	public static String createOK(Context context, Bundle bundle)
	{
		return createText(context, bundle.getString("ok"), bundle.getString("okTemplate"), bundle.getStringArray("okTemplateArgs"), "ane_push_default_ok");
	}

	/**
	 * Text comes from the literal value, else the string resource named by template, else the one
	 * named by defaultId, else "". Arguments are substituted even into literal text: for argument
	 * i, the first "%@" is replaced once and every "%{i+1}$@" is replaced. So "%@ beat %@" with
	 * ["A","B"] becomes "A beat B", and "%2$@ by %1$@" with ["x","y"] becomes "y by x".
	 */
	public static String createText(Context context, String text, String template, String[] templateArgs, String defaultId)
	{
		String ret;

		ret = text;
		if(TextUtils.isEmpty(ret))
		{
			String packageName;
			int id;

			packageName = context.getPackageName();
			id = 0;
			if(template != null)
				id = context.getResources().getIdentifier(template, "string", packageName);
			if(id == 0 && defaultId != null)
				id = context.getResources().getIdentifier(defaultId, "string", packageName);
			if(id != 0)
				ret = context.getString(id);
			else
				ret = "";
		}
		if(TextUtils.isEmpty(ret))
			ret = "";
		else if(templateArgs != null && templateArgs.length != 0)
		{
			// Replacements work on the running string, so text inserted by one argument can itself
			// be matched by a later argument.
			for(int iarg = 0; iarg < templateArgs.length; iarg++)
			{
				String arg;

				arg = templateArgs[iarg];

				{
					String key;
					int index;

					key = "%@";
					index = ret.indexOf(key);
					if(index >= 0)
						ret = ret.substring(0, index) + arg + ret.substring(index + key.length());
				}

				{
					String key;
					int index;

					key = "%" + (iarg + 1) + "$@";
					while((index = ret.indexOf(key)) >= 0)
						ret = ret.substring(0, index) + arg + ret.substring(index + key.length());
				}
			}
		}

		return ret;
	}

	public static String createTicker(Context context, Bundle bundle)
	{
		return createText(context, bundle.getString("ticker"), bundle.getString("tickerTemplate"), bundle.getStringArray("tickerTemplateArgs"), "ane_push_default_ticker");
	}

	public static String createTitle(Context context, Bundle bundle)
	{
		return createText(context, bundle.getString("title"), bundle.getString("titleTemplate"), bundle.getStringArray("titleTemplateArgs"), "ane_push_default_title");
	}

	/**
	 * Only the first launcher activity returned by the package manager is used; the method returns
	 * null when none match.
	 */
	public static ComponentName findMainActivityComponent(Context context)
	{
		Intent mainIntent;
		PackageManager pm;
		List<ResolveInfo> mainActivityActivityInfos;

		mainIntent = new Intent();
		mainIntent.setAction(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setPackage(context.getPackageName());

		pm = context.getPackageManager();
		mainActivityActivityInfos = pm.queryIntentActivities(mainIntent, 0);
		for(ResolveInfo info : mainActivityActivityInfos)
			return new ComponentName(context, info.activityInfo.name);
		return null;
	}

	/**
	 * Returns 0 when "display_type" is missing and -1 when it is not an integer, because
	 * NumberFormatException is a RuntimeException.
	 */
	public static int getDisplayType(Bundle bundle)
	{
		String extra;
		int displayType;

		extra = bundle.getString("display_type");
		if(extra != null)
		{
			try
			{
				displayType = Integer.parseInt(extra);
			}
			catch(RuntimeException e)
			{
				displayType = -1;
			}
		}
		else
			displayType = 0;

		return displayType;
	}

	public static void invokeActivity(Context context, Bundle bundle)
	{
		Intent intent;

		intent = createIntent(context, bundle);
		if(intent != null)
		{
			// Starting an activity from a context that is not an activity requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static void showDialog(Context context, Bundle bundle)
	{
		String title;
		String body;
		Intent onClickIntent;
		Intent intent;

		title = createTitle(context, bundle);
		body = createBody(context, bundle);
		onClickIntent = createIntent(context, bundle);
		intent = new Intent(context, PushDialogActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("body", body);
		// This extra may be null when the package has no launcher activity.
		intent.putExtra("onClickIntent", onClickIntent);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showNotification(Context context, Bundle bundle)
	{
		Intent intent;
		PendingIntent pendingIntent;
		String ticker;
		String title;
		String body;
		int icon;
		Notification notification;
		NotificationManager manager;

		intent = createIntent(context, bundle);
		pendingIntent = null;
		if(intent != null)
			pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		ticker = createTicker(context, bundle);
		title = createTitle(context, bundle);
		body = createBody(context, bundle);
		icon = context.getApplicationInfo().icon;

		notification = new NotificationCompat.Builder(context).setSmallIcon(icon).setTicker(ticker)
			.setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(title)
			.setContentText(body).setContentIntent(pendingIntent).getNotification();

		manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is always 2, each new notification replaces the previous one shown by
		// this method.
		manager.notify(2, notification);
	}
}
