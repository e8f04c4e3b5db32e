package com.app.settings;

import android.os.Bundle;

import com.b.a.videoresolve.MediaHandler;
import com.b.a.videoresolve.ResolveOptions;

public class RequestParamsBuilder {

	private Bundle bundle;

	public RequestParamsBuilder() {
		bundle = new Bundle();
	}

	/**
	 * Sets the preferred formats, comma-separated, for whichever handler the options are built
	 * for; empty keeps each handler's defaults.
	 */
	public RequestParamsBuilder withOption(final String option) {
		return putParam("youtube_pref_fmts", option).putParam("vimeo.preferredQuality", option);
	}

	public RequestParamsBuilder putParam(final String paramName, final String paramValue) {
		this.bundle.putString(paramName, paramValue);
		return this;
	}

	public ResolveOptions buildFor(MediaHandler source) {
		return source.parseOptions(this.bundle);
	}

}
