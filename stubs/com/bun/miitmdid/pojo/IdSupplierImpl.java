// Stand-in for the MSA device-id SDK (IdSupplierImpl): a plain replacement so the project's code runs; not the vendor's code.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * The supplier of a device without support: no OAID.
 */
public class IdSupplierImpl implements IdSupplier {

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getOAID() {
        return "";
    }
}
