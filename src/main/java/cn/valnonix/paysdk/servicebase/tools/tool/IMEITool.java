/*
 * Reads device identifiers and returns them either raw or as MD5 digests: the Android ID, the IMEI
 * of each SIM slot through reflection on TelephonyManager.getImei(int), and an OAID stored in
 * shared preferences under "oaid_key". Each IMEI read first checks READ_PHONE_STATE through
 * checkPermissions and returns "0" when it is not granted. Any failure of the reflective call also
 * leaves the result at "0". The MD5 variants hash "0" in place of an empty IMEI, so they always
 * return a digest. A missing permission and a missing IMEI therefore give the same hash.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.valnonix.paysdk.servicebase.tools.SpUtil;

import java.lang.reflect.Method;

public class IMEITool {

    /**
     * 获取Android ID的MD5值
     */
    public static String getMD5AndroidId(Context context){
        String ANDROID_ID = getAndroidId(context);
        if(!TextUtils.isEmpty(ANDROID_ID)){
            String md5Str = MD5.getMessageDigest(ANDROID_ID.getBytes());
            return md5Str;
        }
        return "";
    }

    /**
     * 获取Android ID
     */
    public static String getAndroidId(Context context){
        // Reads the ANDROID_ID key through Settings.System with the application's content
        // resolver.
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }

    /**
     * 获取第一个卡槽的MD5IMEI
     */
    public static String getMD5IMEI1(Context context) {
        // getIMEI1 already returns "0" when it finds nothing; the check here covers any other
        // empty result before hashing.
        String imei1 = getIMEI1(context);
        if (TextUtils.isEmpty(imei1)) {
            imei1 = "0";
        }
        String md5Str = MD5.getMessageDigest(imei1.getBytes());
        return md5Str;
    }

    /**
     * 获取第二个卡槽的MD5IMEI
     */
    public static String getMD5IMEI2(Context context) {
        String imei2 = getIMEI2(context);
        if (TextUtils.isEmpty(imei2)) {
            imei2 = "0";
        }
        String md5Str = MD5.getMessageDigest(imei2.getBytes());
        return md5Str;
    }

    /**
     * 获取MD5IMEI
     */
    public static String getMD5IMEI(Context context) {
        // getIMEI may return null or "" when slot 0 reports nothing and slot 1 is empty; such a
        // value is hashed as "0".
        String imei = getIMEI(context);
        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        }
        String md5Str = MD5.getMessageDigest(imei.getBytes());
        return md5Str;
    }

    /**
     * 获取本地保存的OAID
     */
    public static String getOAID(Context context) {
        // Returns "" when the stored value is null or empty, so callers never get null.
        String oaid = SpUtil.read(context, "oaid_key");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    /**
     * 动态申请权限，需要在Activity中调用
     */
    public static void getPermissions(Activity activity) {
        // Shows the system dialog only when at least one listed permission is missing. Request
        // code 1 is the code the Activity's permission-result callback receives.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        boolean hasPermission = checkPermissions(activity, permissions);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * 获取IMEI
     */
    public static String getIMEI(Context context) {
        // Reads both slots and returns the lexicographically smaller non-empty IMEI, so the result
        // does not depend on which slot holds which SIM. For example, "861" in slot 0 and "352" in
        // slot 1 give "352". If slot 1 is empty, slot 0's value is returned as it is, even when
        // that value is null or empty.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        boolean hasPermission = checkPermissions(context, permissions);
        if (!hasPermission) {
            return "0";
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = "0";
        try {
            // Throws when the device has no getImei(int) method; the catch below then leaves the
            // result at "0".
            Method method = telephonyMgr.getClass().getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(telephonyMgr, 0);
            String imei2 = (String) method.invoke(telephonyMgr, 1);
            if (TextUtils.isEmpty(imei2)) {
                result = imei1;
            } else {
                if(!TextUtils.isEmpty(imei1)){
                    result = imei1.compareTo(imei2) <= 0 ? imei1 : imei2;
                } else {
                    result = imei2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取第一个卡槽的IMEI
     */
    public static String getIMEI1(Context context) {
        // Returns slot 0's IMEI, or "0" when the permission is missing, the value is empty or the
        // reflective call fails.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        boolean hasPermission = checkPermissions(context, permissions);
        if (!hasPermission) {
            return "0";
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = "0";
        try {
            Method method = telephonyMgr.getClass().getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(telephonyMgr, 0);
            if (!TextUtils.isEmpty(imei1)) {
                result = imei1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取第二个卡槽的imei
     */
    public static String getIMEI2(Context context) {
        // Same as getIMEI1, but for slot index 1.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE
        };
        boolean hasPermission = checkPermissions(context, permissions);
        if (!hasPermission) {
            return "0";
        }
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = "0";
        try {
            Method method = telephonyMgr.getClass().getMethod("getImei", int.class);
            String imei2 = (String) method.invoke(telephonyMgr, 1);
            if (!TextUtils.isEmpty(imei2)) {
                result = imei2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查groupNames权限列表是否已全部授权
     *
     * @param groupNames 权限数组
     */
    public static boolean checkPermissions(Context context, String[] groupNames) {
        // Below API 23, permissions are granted at install time, so there is nothing to check at
        // runtime. An empty array also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;//23以下版本
        }
        for (String groupName : groupNames) {
            if (ContextCompat.checkSelfPermission(context, groupName) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
