// Stand-in for RSA of the maker's shared library (com.taldedor.framework), which is not part of
// this program: password encryption, done with the SDK's own key in com.taldedor.sdk.utils.RSA.
package com.taldedor.framework.utils;

public class RSA {

    public static String encrypt(String text) {
        return com.taldedor.sdk.utils.RSA.encrypt(text);
    }
}
