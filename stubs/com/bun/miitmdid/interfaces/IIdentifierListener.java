// Stand-in for the MSA device-id SDK (IIdentifierListener): a plain replacement so the project's code runs; not the vendor's code.
package com.bun.miitmdid.interfaces;

/**
 * Receives the device ids.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
