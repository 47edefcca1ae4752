// Stand-in for the MSA device-id SDK (MdidSdkHelper): a plain replacement so the project's code runs; not the vendor's code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Answers as a device without device-id support. The certificate check stays in force: the
 * stand-in knows no certificate of the vendor's, so InitCert accepts none, and InitSdk, which
 * checks the certificate first, answers "cert not init" without calling the listener.
 */
public class MdidSdkHelper {
    static final int CERT_NOT_INIT = 1008616;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    /** The stand-in answers at once, so no timeout is ever reached. */
    public static void setGlobalTimeout(long timeoutMs) {
    }

    public static int InitSdk(Context context, boolean isGetOAID, boolean shouldCheck, boolean logEnable,
                              boolean test, IIdentifierListener listener) {
        return CERT_NOT_INIT;
    }
}
