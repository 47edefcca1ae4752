package com.taldedor.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;

import com.taldedor.framework.utils.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtil {

    /** AES-128 key and IV of the init reply. */
    private static final String AES_KEY = "sEaLU8tpM0dtYlS6";
    private static final String AES_IV = "iB8wlFtPV57xjlDG";

    /**
     * The 62 letters and digits getRandomString draws from, each equally likely to be picked.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The id of one request: the time, in ms since the epoch. */
    public static String getTid() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The signing secret of one request: MD5 hex of the game's API secret followed by the tid. */
    public static String getApiSecret2(String tid, String apisecret) {
        // The secret comes first and the tid second; swapping them gives a different hash.
        return MD5Util.getMd5(apisecret + tid);
    }

    /**
     * Gives length characters from CHARS. Length 0 gives "", and a negative length makes the
     * StringBuilder constructor throw.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobiles(String mobiles) {
        // matches needs the whole string to fit, so a number with spaces or a country prefix is
        // refused.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * Keeps the first head and last tail characters and puts * for each one between, e.g.
     * (13812345678, 3, 4) gives 138****5678. A text too short for that is given back as it is.
     */
    public static String replaceStringWithAsterisk(String text, int head, int tail) {
        // A length equal to head + tail also comes back unchanged, since no character would be
        // left to mask.
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /** The device's id (Android ID; the IMEI itself is not open to apps). */
    public static String getImei(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel, e.g. 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * AES-128/CBC without padding, with the key and IV above: the plain text comes back padded
     * with NUL bytes to whole blocks.
     */
    public static byte[] aesDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.US_ASCII)));
        // With NoPadding, data must be a whole number of 16-byte blocks or doFinal throws.
        // Stripping the trailing NULs is left to the caller.
        return cipher.doFinal(data);
    }

    public static boolean isScreenLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
