/*
 * Mutable parameter bundle for one pull. Unset fields stay null so NotificationClient.requestPull
 * can fill in defaults from the context and the default locale.
 */
package com.b.a.notification;

import android.net.Uri;

import java.util.Locale;

public class NotificationRequest {
	Long sequence;
	String company;
	/**
	 * Used as a path segment of the spec URI.
	 */
	String platform = "android";
	String packageName;
	Locale locale;
	/**
	 * When set, this is used as the fetch target instead of the URI built from company, platform
	 * and package name.
	 */
	Uri uri;
	Integer timeoutMs;
	boolean offlineAllowed = false;

	public NotificationRequest() {
	}

	public NotificationRequest(NotificationRequest template) {
		this();
		this.company = template.company;
		this.platform = template.platform;
		this.packageName = template.packageName;
		this.sequence = template.sequence;
		this.locale = template.locale;
		this.uri = template.uri;
		this.timeoutMs = template.timeoutMs;
		this.offlineAllowed = template.offlineAllowed;
	}

	public NotificationRequest setSequence(long sequence) {
		this.sequence = sequence;
		return this;
	}

	public NotificationRequest setCompany(String company) {
		this.company = company;
		return this;
	}

	public NotificationRequest setLocale(Locale locale) {
		this.locale = locale;
		return this;
	}

	public NotificationRequest setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}
}
