/*
 * Builds a dialog of share options, offering Line and WhatsApp only when they are installed, then
 * always Twitter, Facebook and a generic app chooser, and runs the chosen option's task.
 * Subclasses supply the share text for each target, optionally writing extras such as a url or
 * hashtag into the bundle, and deliver the resulting intent or URI. Each task calls back into
 * getShareText, sendIntent or sendUri on this helper.
 */
package com.a.b.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.melvinor.ids.StringIds;
import com.platform.sdk.social.messenger.LineShareHelper;
import com.platform.sdk.social.messenger.WhatsAppShareHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareHelper {
	/**
	 * Wraps a share intent in a chooser that leaves out this app's own activities; if no
	 * activities match, or only this app's do, the original intent is returned unchanged rather
	 * than a chooser.
	 */
	final Intent createShareIntent(Context ctx, Intent shareIntent,
			String chooserTitle) {
		Intent chooserIntent = shareIntent;
		String packageName = ctx.getApplicationContext().getPackageName();
		PackageManager packageManager = ctx.getPackageManager();
		List<ResolveInfo> apps = packageManager.queryIntentActivities(
				shareIntent, 0);
		List<Intent> targetShareIntents = new ArrayList<Intent>();

		if (!apps.isEmpty()) {
			for (ResolveInfo info : apps) {
				if (!info.activityInfo.packageName
						.equalsIgnoreCase(packageName)) {
					// Each remaining app gets its own copy of the intent, pinned to that app's
					// package.
					Intent targeted = new Intent(shareIntent);
					targeted.setPackage(info.activityInfo.packageName);
					targetShareIntents.add(targeted);
				}
			}

			if (!targetShareIntents.isEmpty()) {
				// After this call, targetShareIntents will have 1 less entry;
				// because one entry is moved to the chooser intent.
				//
				// Take the first element as new chooser intent
				chooserIntent = Intent.createChooser(targetShareIntents.remove(0),
						chooserTitle);

				// Append other elements, if any, into the chooser intent
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targetShareIntents.toArray(new Parcelable[0]));
			}
		}

		return chooserIntent;
	}

	/**
	 * Convenience for tasks that need only the text; any extras the subclass writes into the fresh
	 * bundle are discarded.
	 */
	String getText(ShareTarget to) {
		return getShareText(to, new Bundle());
	}

	public AlertDialog createShareDialog(Context ctx) {
		AlertDialog.Builder ab;
		ShareOptionList optionList = new ShareOptionList();
		AlertDialog dialog;

		if (LineShareHelper.getInstance().isInstalled(ctx)) {
			optionList.addOption(new LineShareTask(this, ctx), ctx
					.getString(StringIds.share_action_line));
		}

		if (WhatsAppShareHelper.getInstance().isInstalled(ctx)) {
			optionList.addOption(new WhatsAppShareTask(this, ctx), ctx
					.getString(StringIds.share_action_whatsapp));
		}

		optionList.addOption(new TwitterShareTask(this), ctx
				.getString(StringIds.share_action_twitter));

		optionList.addOption(new FacebookShareTask(this), ctx
				.getString(StringIds.share_action_facebook));

		optionList.addOption(new OtherAppShareTask(this, ctx), ctx
				.getString(StringIds.share_action_other_app));

		// The order in which options were added fixes the row indexes the click listener uses,
		// which is why each label is added together with its action.
		ab = new AlertDialog.Builder(ctx).setCancelable(true).setTitle(
				StringIds.share_with).setItems(optionList.toArray(),
				new ShareChooserListener(this, optionList));
		dialog = ab.create();
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	protected abstract void sendIntent(ShareTarget to, Intent intent);

	protected abstract void sendUri(ShareTarget to, Uri uri);

	/**
	 * Check whether the target supports particular parameter
	 *
	 * @return true if the target supports this parameter
	 */
	public boolean isSupported(ShareTarget to, String param) {
		// Only two parameter names are recognized: url holds for FacebookSharer and Twitter,
		// twitter.hashtag only for Twitter, and any other name, including null, gives false.
		boolean result = false;

		if ("url".equals(param)) {
			result = to == ShareTarget.FacebookSharer
					|| to == ShareTarget.Twitter;
		} else if ("twitter.hashtag".equals(param)) {
			result = to == ShareTarget.Twitter;
		}

		return result;
	}

	protected abstract String getShareText(ShareTarget target, Bundle param);

}
