/*
 * Holds the outcome of one spec fetch: a nonzero status marks failure, and otherwise it carries
 * the parsed sequence, the target URI, and per-locale message and OK-button texts. Texts are
 * looked up by trying locale keys from most to least specific, ending with English. The lookup
 * uses the locale that SpecFetchTask sets before delivery.
 */
package com.b.a.notification;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PullResult implements PullMessage {
	private int status;
	private long sequence;
	private Uri uri;
	private JSONObject message;
	private JSONObject okButton;
	private Locale locale;

	private PullResult() {
	}

	PullResult(int status) {
		this.status = status;
	}

	PullResult(JSONObject json, NotificationRequest request) {
		String packageName = json.optString("package", null);
		// A spec for another package is rejected; requestPull ensures that request.packageName is
		// non-null.
		boolean valid = request.packageName.equals(packageName);
		if (valid) {
			this.sequence = json.optLong("sequence", -1);
			String uri = json.optString("uri", null);
			this.uri = TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
			this.message = json.optJSONObject("message");
			this.okButton = json.optJSONObject("okButton");
			// Valid only with a non-negative sequence, a non-empty uri and a message object; the
			// OK button may be absent.
			valid = sequence >= 0
				&& this.uri != null
				&& message != null;
		}
		if (!valid) {
			// Status 3 is also used for a failed download, so callers cannot tell the two cases
			// apart.
			this.status = 3;
		}
	}

	private String messageText(String locale) {
		return message.optString(locale);
	}

	private String okButtonText(String locale) {
		// okButton is optional in the spec
		return okButton == null ? null : okButton.optString(locale);
	}

	/**
	 * For ja_JP the keys are ja_JP, ja, en; for en_US they are en_US, en, since en is never added
	 * twice. A variant is used only together with a country.
	 */
	private List candidateLocales(Locale locale) {
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		List result = new ArrayList();
		if (!TextUtils.isEmpty(variant) && !TextUtils.isEmpty(country)) {
			result.add(lang + "_" + country + "_" + variant);
		}
		if (!TextUtils.isEmpty(country)) {
			result.add(lang + "_" + country);
		}
		if (!lang.equals("en")) {
			result.add(lang);
		}
		result.add("en");
		return result;
	}

	@Override
	public long getSequence() {
		return sequence;
	}

	public String getMessage(Locale locale) {
		for (String loc : (List<String>) candidateLocales(locale)) {
			String text = messageText(loc);
			// optString yields an empty string for a missing key, so an absent locale falls
			// through to the next candidate.
			if (!TextUtils.isEmpty(text)) {
				return text;
			}
		}
		return null;
	}

	@Override
	public Uri getUri() {
		return uri;
	}

	public String getOkButton(Locale locale) {
		for (String loc : (List<String>) candidateLocales(locale)) {
			String text = okButtonText(loc);
			if (!TextUtils.isEmpty(text)) {
				return text;
			}
		}
		return null;
	}

	@Override
	public String getMessage() {
		return getMessage(locale);
	}

	public String getCancelButton(Locale locale) {
		return null;
	}

	@Override
	public String getOkButton() {
		String text = getOkButton(locale);
		return TextUtils.isEmpty(text) ? null : text;
	}

	void setLocale(Locale locale) {
		this.locale = locale;
	}

	@Override
	public String getCancelButton() {
		return getCancelButton(locale);
	}

	public boolean isError() {
		return this.status != 0;
	}

	public int getStatus() {
		return status;
	}
}
