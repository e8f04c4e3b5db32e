/*
 * Holds the texts of an app evaluation prompt: a message and the eval, never and later button
 * labels. fromContext reads all four from string resources. getDefault returns one shared instance
 * created with no texts set.
 */
package com.cyrilix.prompt;

import android.content.Context;

import com.melvinor.ids.StringIds;

public class AppEvalText {
	public CharSequence message;
	public CharSequence evalButton;
	public CharSequence neverButton;
	public CharSequence laterButton;

	static AppEvalText defaultInstance = new AppEvalText();

	public static AppEvalText getDefault() {
		return defaultInstance;
	}

	public static AppEvalText fromContext(Context context) {
		AppEvalText text = new AppEvalText();
		text.message = context.getString(StringIds.appeval_message);
		text.evalButton = context.getString(StringIds.appeval_eval);
		text.neverButton = context.getString(StringIds.appeval_never);
		text.laterButton = context.getString(StringIds.appeval_later);
		return text;
	}
}
