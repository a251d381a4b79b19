/*
 * Supplies the Android TLS hooks. The constructor builds an ordered list of socket adapters and
 * keeps only those that report isSupported. configureTlsSocket and selectProtocol each hand the
 * socket to the first adapter that matches it, and do nothing or return null when none does.
 * Certificate chains are cleaned through X509TrustManagerExtensions when it accepts the trust
 * manager, and otherwise through a trust-root index. Cleartext permission comes from the system
 * NetworkSecurityPolicy.
 */
package app.net.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import adapter.AndroidCertificateChainCleaner;
import adapter.AndroidQSocketAdapter;
import adapter.DeferredSocketAdapter;
import adapter.FallbackProviderAdapter;
import adapter.PrimaryProviderAdapter;
import adapter.SecondaryProviderAdapter;
import adapter.SocketAdapter;
import certs.BasicCertificateChainCleaner;
import certs.CertificateChainCleaner;
import collections.ArrayFilters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import http.Protocol;

public final class AndroidPlatform extends Platform {
  /**
   * True only on Android at SDK 29 or higher. It is computed once, when the class loads.
   */
  public static final boolean supportsAndroidQ = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
  public final ArrayList validators;

  public AndroidPlatform() {
    // Below SDK 29 the first slot is null and filterNotNull drops it. The array order sets
    // priority, because lookups stop at the first match.
    SocketAdapter[] elements =
        new SocketAdapter[] {
          Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new AndroidQSocketAdapter() : null,
          new DeferredSocketAdapter(PrimaryProviderAdapter.factory),
          new DeferredSocketAdapter(SecondaryProviderAdapter.factory),
          new DeferredSocketAdapter(FallbackProviderAdapter.factory)
        };

    List listOfNotNull = ArrayFilters.filterNotNull(elements);
    ArrayList arrayList = new ArrayList();
    for (Object obj : listOfNotNull) {
      // Support is checked only once, here, so the adapter list is fixed for the life of this
      // instance.
      if (((SocketAdapter) obj).isSupported()) arrayList.add(obj);
    }

    this.validators = arrayList;
  }

  @Override
  public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
    X509TrustManagerExtensions anon;
    try {
      // The extensions constructor throws IllegalArgumentException for a trust manager it cannot
      // wrap. That case falls through to the basic cleaner below.
      anon = new X509TrustManagerExtensions(trustManager);
    } catch (IllegalArgumentException e) {
      anon = null;
    }
    CertificateChainCleaner result = anon != null ? new AndroidCertificateChainCleaner(trustManager, anon) : null;
    return result == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager)) : result;
  }

  @Override
  public final void configureTlsSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
    Iterator iterator = this.validators.iterator();
    while (true) {
      if (iterator.hasNext()) {
        Object next = iterator.next();
        // The first matching adapter wins. Later adapters are not consulted, even if they would
        // also match.
        if (((SocketAdapter) next).matchesSocket(sslSocket)) {
          SocketAdapter hook = (SocketAdapter) next;
          if (hook != null) {
            hook.configureTlsExtensions(sslSocket, hostname, protocols);
          }
          return;
        }
        continue;
      }
      return;
    }
  }

  @Override
  public final String selectProtocol(SSLSocket sslSocket) {
    final Iterator iterator = this.validators.iterator();
    while (true) {
      if (iterator.hasNext()) {
        Object next = iterator.next();
        if (((SocketAdapter) next).matchesSocket(sslSocket)) {
          final SocketAdapter hook = (SocketAdapter) next;
          if (hook != null) {
            // This is the only path that yields a protocol. With no matching adapter the method
            // returns null.
            return hook.getSelectedProtocol(sslSocket);
          }
          return null;
        }
        continue;
      }
      return null;
    }
  }

  @Override
  public final boolean isCleartextPermitted(String hostname) {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }
}
