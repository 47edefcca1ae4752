// Stand-in for the MSA device-id SDK (IdSupplier): a plain replacement so the project's code runs; not the vendor's code.
package com.bun.miitmdid.interfaces;

/**
 * The device ids, and whether the device supports them.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
