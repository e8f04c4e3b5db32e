/*
 * Sends a Google Analytics event through one shared instance. The category is ui_action and the
 * action is the given element id. Empty or null ids send nothing.
 */
package com.app.settings;

import java.util.Map;

import android.content.Context;
import android.text.TextUtils;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class UiTracker {
	public static UiTracker getInstance() {
		return instance;
	}

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static UiTracker instance = new UiTracker();

	public void trackUiEvent(Context context, String elementId) {
		if (!TextUtils.isEmpty(elementId)) {
			final String CATEGORY_UI_ACTION = "ui_action";
			EasyTracker tracker = EasyTracker.getInstance(context);
			
			// The label and value slots are left null; only the category and action are set.
			Map<String, String> map = MapBuilder.createEvent(CATEGORY_UI_ACTION, elementId, null, null).build();
			tracker.send(map);
		}
	}
}
