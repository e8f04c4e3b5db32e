/*
 * Provides a DefaultHttpClient whose HTTPS connections trust only the certificates in a BKS key
 * store supplied by a subclass. When the client creates its connection manager, the store is
 * loaded from openKeyStream() with keyStorePassword(). The store is then wrapped in an
 * SSLSocketFactory with strict host name checking and registered for https on port 443, next to
 * plain http on port 80.
 */
package com.b.a.http;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Arrays;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

public abstract class PinnedHttpClient extends DefaultHttpClient  {

  public PinnedHttpClient() {

    super();
  }

  public PinnedHttpClient(HttpParams params) {

    super(params);
  }

  private SSLSocketFactory createSslSocketFactory() {

    try {
      KeyStore keyStore = KeyStore.getInstance("BKS");
      InputStream keyStream = openKeyStream();
      // Starts as an empty array so the finally block can clear it even if keyStorePassword()
      // throws.
      char[] password = new char[0];
      try {
        password = keyStorePassword();
        keyStore.load(keyStream, password);
      } finally {
        // Zeroes the returned password array and closes the stream whether or not loading
        // succeeded, so that array holds no password afterwards.
        Arrays.fill(password, '\0');
        keyStream.close();
      }
      SSLSocketFactory factory = new SSLSocketFactory(keyStore);
      factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
      return factory;
    } catch (Exception e) {
      // Any setup failure, such as a wrong password or an unreadable store, surfaces as an
      // AssertionError rather than a checked exception.
      throw new AssertionError(e);
    }
  }

  /**
   * Key-store input stream to be used for certificate pinning.
   * 
   * @return input stream
   */
  abstract protected InputStream openKeyStream();

  /**
   * Key-store password to be used for certificate pinning.
   * 
   * @return key-store password
   */
  abstract protected char[] keyStorePassword();

  /* (非 Javadoc)
   * @see org.apache.http.impl.client.AbstractHttpClient#createClientConnectionManager()
   */
  @Override
  protected ClientConnectionManager createClientConnectionManager() {

    SchemeRegistry registry = new SchemeRegistry();
    registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    registry.register(new Scheme("https", createSslSocketFactory(), 443));
    // A single-connection manager, built with this client's parameters and both schemes.
    return new SingleClientConnManager(getParams(), registry);
  }
}
