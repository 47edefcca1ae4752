package com.taldedor.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for the backend with its RSA public key (PKCS#1 v1.5 padding); the result is
 * Base64 without line breaks. Only the backend holds the private key.
 */
public class RSA {

    /** The backend's public key: X.509 SubjectPublicKeyInfo, DER, Base64. */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlfKmmUPWRo1wcE2IVFGe6Y3DImDhbRALkluCjrHU5z6OeDYbs5d4yzp350jxBgwXrXM4wrDAL3BjSXyktSr+PGrFAGgssPvIRpod07TEhrhXoCrUEeG8qVAMyqG6MG/0r3eBCRLGTnI7YFQ5RQsuBTjdK546VsZrT7cljJg7EhR9ZGLyFWfPrhjSUaJKrbEyGDj49K3X6PUB45F3+tQ4gnOd6lx6+pzVUcw7n90+VVUUepCHspzNELHHfYTKuCFX/8oqrcUatgWCYPPgvSDKJJYJx2WMavEyAeJhD+j2xgeMxED4ZePOn3OeNOA3RdccUN3KWYiK6uyDqNV8ALkvOQIDAQAB";

    public static String encrypt(String text) {
        try {
            // The key is decoded and parsed again on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 caps the input at the modulus length in bytes minus 11. Longer UTF-8
            // text makes doFinal throw.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, a null text included, reaches the caller as an unchecked
            // IllegalStateException, never as a null result.
            throw new IllegalStateException(e);
        }
    }
}
