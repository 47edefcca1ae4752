/*
 * Holds one code string in a single shared instance created on first use; setCode stores the value
 * and getCode returns it, or null until it is set.
 */
package com.taldedor.sdk.open;

public class PkgId {

    private static volatile PkgId mPkgId;
    private String code;

    private PkgId() {
    }

    public static PkgId getInstance() {
        if (mPkgId == null) {
            synchronized (PkgId.class) {
                // The second check inside the lock stops two racing threads from each creating an
                // instance.
                if (mPkgId == null) {
                    mPkgId = new PkgId();
                }
            }
        }
        return mPkgId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
