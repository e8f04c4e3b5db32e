/*
 * Points SDK client factory: each call returns a new CertificateHttpClient built from the given
 * params, whatever the request is.
 */
package com.app.settings.points;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.params.HttpParams;

public class CertificateHttpClientFactory
		implements com.quanenix.sdk.inventory.points.HttpClientFactory
{

	@Override
	public HttpClient createClient( HttpUriRequest request, HttpParams params )
	{
		return new CertificateHttpClient( params );
	}

}
