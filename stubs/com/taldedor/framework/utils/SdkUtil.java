// Stand-in for SdkUtil of the maker's shared library (com.taldedor.framework), which is not part
// of this program: the decoding of the backend's reply bodies.
package com.taldedor.framework.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SdkUtil {

    /**
     * A reply body is the Base64 text (standard alphabet, padded) of the UTF-8 reply; this gives
     * the reply bytes back, and throws IllegalArgumentException on a body that is not Base64.
     */
    public static byte[] decode(byte[] data) {
        return Base64.getDecoder().decode(new String(data, StandardCharsets.US_ASCII).trim());
    }
}
