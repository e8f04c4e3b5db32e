package com.app.settings;

import android.os.Bundle;

import com.b.a.videoresolve.MediaHandler;
import com.b.a.videoresolve.ResolveOptions;

public class RequestParamsBuilder {

	private Bundle bundle;

	public RequestParamsBuilder() {
		bundle = new Bundle();
	}

	public RequestParamsBuilder withOption(final String option) {
		return this;
	}

	public RequestParamsBuilder putParam(final String paramName, final String paramValue) {
		this.bundle.putString(paramName, paramValue);
		return this;
	}

	public ResolveOptions buildFor(MediaHandler source) {
		return source.parseOptions(this.bundle);
	}

}
