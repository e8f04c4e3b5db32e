/*
 * Gives a PinnedHttpClient its key store by overriding the two hooks for the key store bytes and
 * its password. The bytes come from a Base64 string embedded in the class, and the password comes
 * from a small loop. BillingHttpExecutor uses this client on FROYO and older and passes its
 * timeout params through the second constructor.
 */
package com.b.a.billing;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.http.params.HttpParams;

import com.b.a.http.PinnedHttpClient;

public class CertPinnedHttpClient extends PinnedHttpClient {
	// Base64 of a key store holding the trusted root certificate.
	private static String encodedCertificate = "AAAAAQAAABT07RwuudrzGMQFghWbCF8AnyK7qQAABh0BAAZyb290Y2EAAAE9bz4K/gAAAAAABVguNTA5AAADWDCCA1QwggI8oAMCAQICAwI0VjANBgkqhkiG9w0BAQUFADBCMQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEbMBkGA1UEAxMSR2VvVHJ1c3QgR2xvYmFsIENBMB4XDTAyMDUyMTA0MDAwMFoXDTIyMDUyMTA0MDAwMFowQjELMAkGA1UEBhMCVVMxFjAUBgNVBAoTDUdlb1RydXN0IEluYy4xGzAZBgNVBAMTEkdlb1RydXN0IEdsb2JhbCBDQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANrMGGMw/fQXIxpWflvfPGw45HG3eJHUvKHYTPioQ7YD6U0hBwiI2lgvZjkpvQV4i5046AW3an5xpObEYKaw74DkiSgPniXW7YPzraaRx5jJQhg1FJ2tmEaSLk/K8YdDwRaVVy1Q74ktgHpXrfLuX2vSAI25FPgUFTXZwEaje3LIkb/JVSvN0Jc+nCZkzN/Ogxlxyk7m1NV7qRnNVd7I7NJeOFPlXE+MLf5QIzb8ZubLjqQ5GQC3lQI5kQsO/jgu0R0FmvZNPm8PBx2vLB6PYDni+jZTEznUXiYr2z2oFL0y6xgDKFIEceWrMz3hOLsHNoRinHnqFjD0X8Ar6HFr5PkCAwEAAaNTMFEwDwYDVR0TAQH/BAUwAwEB/zAdBgNVHQ4EFgQUwHqYaI2J+6sFZAwRfap9ZbjKzE4wHwYDVR0jBBgwFoAUwHqYaI2J+6sFZAwRfap9ZbjKzE4wDQYJKoZIhvcNAQEFBQADggEBADXjKWrlL11UjilQlJ+ZGhTkj3gqYpSiJ2ee0M8aXkfpwbKkz91BGgVOm0vuSm9VUrMkoTcK62R2Ki4s8/07dZC/+nHYxz030rUFlWK5pt6JPTZ7OHdIl6ymII8upskMwrKZRQDHzhFRIiLgpeq2FUgJZOpeT3T3BT7HilIM2xW0vW2b5caxVGip42mQtpqlD7i5PyB9rkq1uJzkHbar5pSlwceDrdv1J4cOBGzV/92gXe2HUrcrFQKuOaZqdOnaxOe8TTQeqVxNM1+SCS+IZl13l8cddhOp1eXxFgkRNdWs2yRxcCyYVgvZF7TR41ErXnXo1dDcTzTtwgVmgKHL5jMAtp7ml5Ms61US0I7dwcIA/exue5I=";

    public CertPinnedHttpClient() {
        super();
    }

    /**
     * Forwards the params, such as the connection and socket timeouts, to the superclass.
     */
    public CertPinnedHttpClient(HttpParams params) {
        super(params);
    }

	@Override
	protected InputStream openKeyStream() {
		// Flag 0 is Base64.DEFAULT. Each call decodes the string again, so every caller gets a new
		// stream positioned at the start.
		return new ByteArrayInputStream(Base64.decode(encodedCertificate, 0)); 
	}
	
	@Override
	protected char[] keyStorePassword() {
		// Builds an eight-character password in a new array on every call, so a caller may clear
		// the returned array without affecting later calls.
		char pw[] = new char[8];
    	for (int i = 0; i < pw.length; ++i)
    		pw[i] = (char)('0' + i + 1);
    	return pw;
	}
}
