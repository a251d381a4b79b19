/*
 * Builds, on invoke, a list of the connection's peer certificates cast to X509Certificate, sized
 * up front from the certificate collection.
 */
package network.connection;

import collections.CollectionUtils;
import functions.Function0;
import http.Handshake;
import internal.Intrinsics;
import internal.Lambda;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public final class PeerCertificateList extends Lambda implements Function0 {
    public final PooledConnection connection;

    @Override
    public final Object invoke() {
        Handshake handshake = this.connection.handshake;
        // The connection must have a handshake, or checkNotNull throws NullPointerException; a
        // certificate that is not X.509 would throw ClassCastException in the loop.
        Intrinsics.checkNotNull(handshake);
        Iterable<Certificate> certificates = (Iterable) handshake.peerCertificates();
        ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(certificates));
        for (Certificate certificate : certificates) {
            arrayList.add((X509Certificate) certificate);
        }
        return arrayList;
    }

    public PeerCertificateList(PooledConnection connection) {
        super(0);
        this.connection = connection;
    }
}
