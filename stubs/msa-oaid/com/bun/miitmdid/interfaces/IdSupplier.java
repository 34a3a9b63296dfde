// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor AAR that no registry serves. It asks
// the phone maker's identifier service for the OAID; a host without that service has no ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
