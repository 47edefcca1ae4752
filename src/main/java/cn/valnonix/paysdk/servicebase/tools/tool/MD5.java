package cn.valnonix.paysdk.servicebase.tools.tool;

import java.security.MessageDigest;

/**
 * MD5摘要工具
 */
public class MD5 {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lower-case hex MD5 of the bytes, e.g. "0".getBytes() gives "cfcd208495d565ef66e7dff9f98764da";
     * null if the digest cannot be made.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md = digest.digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The byte is widened to int with its sign, and the mask keeps only the high
                // nibble: 0xcf gives 'c', then 'f'.
                str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
